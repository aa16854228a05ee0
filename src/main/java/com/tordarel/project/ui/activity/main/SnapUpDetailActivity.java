/*
 * Shows one goods item named by the "good_id" and "spec_id" intent extras: it fetches the details,
 * fills the image pager, comments and spec list, and lets the user pick a spec, add it to the
 * cart, collect or uncollect the goods, or open its store. Each request goes out through
 * sendRequest, and every reply comes back to onResponse, which branches on the response type. The
 * selected spec id is shared state: it starts as the intent extra, changes on each spec tap, and
 * is copied into the add-cart request. collected holds the server's favourite flag and decides
 * whether the collect button sends a collect or a cancel request.
 */
package com.tordarel.project.ui.activity.main;

import app.adapter.GoodsSpecAdapter;

import app.recycler.BaseRecyclerAdapter;
import app.ui.SnapUpDetailDelegate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


import com.bumptech.glide.DrawableRequestBuilder;
import com.tordarel.project.R;
import com.tordarel.project.base.SnapUpDetailSpec;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.network.imageload.ImageLoader;
import com.tordarel.project.object.SnapUpDetailObject;
import com.tordarel.project.object.request.AddCartRequest;
import com.tordarel.project.object.request.CancelCollectRequest;
import com.tordarel.project.object.request.GoodsAndStoreCollectRequest;
import com.tordarel.project.object.request.SnapUpDetailRequest;
import com.tordarel.project.object.response.AddCartResponse;
import com.tordarel.project.object.response.CancelCollectRespose;
import com.tordarel.project.object.response.GoodsAndStoreCollectRespose;
import com.tordarel.project.object.response.SnapUpDetailResponse;
import com.tordarel.project.ui.activity.shoppingCart.ShoppingCartActivity;
import com.tordarel.project.util.ToastUtil;

import java.util.ArrayList;

public class SnapUpDetailActivity extends ActivityPresenter<SnapUpDetailDelegate>{

	private SnapUpDetailRequest detailRequest;
	private SnapUpDetailObject snapUpDetailObject;
	private AddCartRequest addCartRequest;
	private GoodsAndStoreCollectRequest collectRequest;
	private CancelCollectRequest cancelCollectRequest;
	
	/**
	 * Spec rows shown by specAdapter; each successful detail reply clears and refills this list,
	 * then notifies the adapter.
	 */
	private ArrayList<SnapUpDetailSpec> specs = new ArrayList<SnapUpDetailSpec>();
	private GoodsSpecAdapter specAdapter;
	private String goodsId;
	/**
	 * Spec sent to the cart; stays null when the intent has no "spec_id" extra and no row has been
	 * tapped, and then add-to-cart opens the spec dialog instead of sending.
	 */
	private String specId;
	
	/**
	 * True when the detail reply's is_collect is non-zero or a collect succeeds; false after a
	 * successful cancel.
	 */
	private boolean collected = false;
	
	@Override
	protected Class<SnapUpDetailDelegate> getViewClass() {
		return SnapUpDetailDelegate.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewDelegate.setupActionBar(getSupportActionBar(), false);
		detailRequest = new SnapUpDetailRequest(this, this);
		addCartRequest = new AddCartRequest(this, this);
		viewDelegate.setDialogClickListener(this);
		collectRequest = new GoodsAndStoreCollectRequest(this, this);
		// Both collect requests target goods here; StoreDetailsActivity sets "store" on the same
		// request types.
		collectRequest.setType("goods");
		cancelCollectRequest = new CancelCollectRequest(this, this);
		cancelCollectRequest.setType("goods");
		viewDelegate.switchTab(0);
		goodsId = getIntent().getStringExtra("good_id");
		specId = getIntent().getStringExtra("spec_id");
		// The ids are set before requestDetail so the first request carries them.
		detailRequest.setGoods_id(goodsId);
		detailRequest.setSpec_id(specId);
		requestDetail();
		// The cart uses the intent's spec until the user taps a row.
		addCartRequest.setSpec_id(specId);
		specAdapter = new GoodsSpecAdapter(this,R.layout.item_goods_deltails_type, specs);
		viewDelegate.setTypeAdapter(specAdapter);
		// A tap marks the row selected, redraws the list, shows that spec's price and text, and
		// makes it the spec sent to the cart.
		specAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				specAdapter.setSelectedPosition(position);
				specAdapter.notifyDataSetChanged();
				viewDelegate.setDialogPrice(specs.get(position).getPrice());
				viewDelegate.setTypeText(specs.get(position).getSpec_1(), specs.get(position).getSpec_2());
				specId = specs.get(position).getSpec_id();
				addCartRequest.setSpec_id(specId);
			}
		});
	}

	@Override
	public void onResponse(Object object) {
		if(object instanceof SnapUpDetailResponse){
			SnapUpDetailResponse response = (SnapUpDetailResponse) object;
			// Code "0" means success; any other code only shows the server message.
			if(response.getCode().equals("0")){
				// Cleared first so a second detail reply does not append duplicate specs.
				specs.clear();
				viewDelegate.imagePager.setAdapter(new ImagePagerAdapter(response.getSnapUpDetailObject().getGoods().getImages(), imageLoader));
				viewDelegate.bindDetail(response.getSnapUpDetailObject());
				viewDelegate.setComments(response.getSnapUpDetailObject().getComment());
				snapUpDetailObject = response.getSnapUpDetailObject();
				specs.addAll(response.getSnapUpDetailObject().getGoods().getSpec());
				// Row 0 is shown as selected and its price and text are displayed, but specId is
				// not changed here, so the cart keeps the intent's spec until a row is tapped.
				specAdapter.setSelectedPosition(0);
				if(!specs.isEmpty()){
					viewDelegate.setDialogPrice(specs.get(0).getPrice());
					viewDelegate.setTypeText(specs.get(0).getSpec_1(), specs.get(0).getSpec_2());
				}
				specAdapter.notifyDataSetChanged();
				// is_collect 0 means not collected; any other value, for example 1, counts as
				// collected.
				if(response.getSnapUpDetailObject().getGoods().getIs_collect() == 0){
					collected = false;
				}else{
					collected = true;
				}
			}else{
				ToastUtil.show(this, response.getMsg());
			}
		}else if(object instanceof AddCartResponse){
			AddCartResponse response = (AddCartResponse) object;
			if(response.getCode().equals("0")){
				ToastUtil.show(this, "成功加入购物车");
				// The dialog is closed only if it is open, because toggling a closed dialog would
				// open it.
				if(viewDelegate.isDialogShowing()){
					viewDelegate.toggleTypeDialog();
				}
			}else{
				ToastUtil.show(this, response.getMsg());
			}
		}else if(object instanceof GoodsAndStoreCollectRespose){
			GoodsAndStoreCollectRespose respose = (GoodsAndStoreCollectRespose) object;
			if(respose.getCode().equals("0")){
				collected = true;
				// The button's look is flipped only on success, so it stays in step with
				// collected.
				viewDelegate.toggleCollect();
				ToastUtil.show(this, "收藏成功");
			}else{
				ToastUtil.show(this, respose.getMsg());
			}
		}else if(object instanceof CancelCollectRespose){
			CancelCollectRespose respose = (CancelCollectRespose) object;
			if(respose.getCode().equals("0")){
				collected = false;
				viewDelegate.toggleCollect();
				ToastUtil.show(this, "取消收藏");
			}else{
				ToastUtil.show(this, respose.getMsg());
			}
		}
	}

	private void requestDetail(){
		sendRequest(detailRequest);
	}
	
	/**
	 * Pager with one page per image URL; each page is an inflated view whose image is loaded
	 * through the shared image loader.
	 */
	private class ImagePagerAdapter extends PagerAdapter{
		private ArrayList<String> images = new ArrayList<String>();
		private ArrayList<String> viewList = new ArrayList<String>();
		private DrawableRequestBuilder<String> imageLoader;

		public ImagePagerAdapter(ArrayList<String> images,DrawableRequestBuilder<String> imageLoader) {
			this.images = images;
			this.imageLoader = imageLoader;
			viewList.clear();
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are the views themselves, since instantiateItem returns contentView as the
			// page key.
			return view == object;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View contentView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_goods_deltails_detail, container, false);
			ImageView ivGoodsDetails = (ImageView) contentView.findViewById(R.id.iv_goods_deltails_Image);
			ImageLoader.loadImage(imageLoader, ivGoodsDetails, images.get(position), R.drawable.ic_home_goods_default, R.drawable.ic_home_goods_default);
			// The page view is added to the container before it is returned, as PagerAdapter
			// expects.
			container.addView(contentView);
			ivGoodsDetails.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
			return contentView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view that instantiateItem returned for this position.
			container.removeView((View) object);
		}
	}

	private void sendAddCartRequest(){
		sendRequest(addCartRequest);
	}
	
	private void sendCollectRequest(){
		sendRequest(collectRequest);
	}
	
	private void sendCancelCollectRequest(){
		sendRequest(cancelCollectRequest);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// Registers this activity for the header, tab, collect, store, cart and add-cart views;
		// onClick routes them by id.
		viewDelegate.setClickListeners(this,R.id.rl_snap_up_deltails_type,R.id.ib_finish,R.id.ll_snap_up_deltails,R.id.ll_snap_up_deltails_evaluate,R.id.ll_snap_up_deltails_collect,R.id.ll_snap_up_deltails_store,R.id.ll_go_shopping_cart,R.id.tv_snap_up_deltails_add_cart);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_finish:
			finish();
			break;
		case R.id.ll_go_shopping_cart:
			Intent intent = new Intent();
			intent.setClass(this, ShoppingCartActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_snap_up_deltails_type:
			viewDelegate.toggleTypeDialog();
			break;
		case R.id.ll_snap_up_deltails:
			viewDelegate.switchTab(0);
			break;
		case R.id.ll_snap_up_deltails_evaluate:
			viewDelegate.switchTab(1);
			break;
		case R.id.ll_snap_up_deltails_collect:
			// Chooses by the last known state; collected itself changes only when the matching
			// reply succeeds.
			if(!collected){
				collectRequest.setItem_id(goodsId);
				sendCollectRequest();
			}else{
				cancelCollectRequest.setItem_id(goodsId);
				sendCancelCollectRequest();
			}
			break;
		case R.id.ll_snap_up_deltails_store:
			if(snapUpDetailObject == null){		// 详情尚未加载
				break;
			}
			// The store id comes from the loaded details, so this runs only after a successful
			// detail reply.
			intent = new Intent();
			intent.setClass(this, StoreDetailsActivity.class);
			intent.putExtra("store_id", snapUpDetailObject.getGoods().getStore_id());
			startActivity(intent);
			break;
		case R.id.tv_snap_up_deltails_add_cart:
			// With a spec chosen, the goods id, spec and quantity are sent, the quantity as text,
			// for example 2 becomes "2"; with none, the spec dialog opens so one can be picked.
			if(!TextUtils.isEmpty(specId)){
				addCartRequest.setGoods_id(goodsId);
				addCartRequest.setQuantity(viewDelegate.getSelectedNum() + "");
				sendAddCartRequest();
			}else{
				viewDelegate.toggleTypeDialog();
			}
			break;
		// The dialog's own add button does the same, but with no spec it shows a toast instead,
		// since the dialog is already open.
		case R.id.bt_goods_deltails_add_cart:
			if(!TextUtils.isEmpty(specId)){
				addCartRequest.setGoods_id(goodsId);
				addCartRequest.setQuantity(viewDelegate.getSelectedNum() + "");
				sendAddCartRequest();
			}else{
				ToastUtil.show(this, "请选择规格及数量");
			}
			break;
		case R.id.iv_goods_deltail_dialog_close:
			// The toggle runs only while the dialog is shown; otherwise it would open the dialog.
			if(viewDelegate.dialogView.isShown()){
				viewDelegate.toggleTypeDialog();
			}
			break;
		default:
			break;
		}
	}
}
