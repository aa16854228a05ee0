/*
 * Shows one store, named by the "store_id" extra, with its goods list. Details are fetched at
 * creation and again whenever the ranking or new tab changes the sort type, and each successful
 * reply replaces the goods list. The attention button sends a collect or cancel-collect request of
 * type "store", chosen by the value the view returns when it toggles. Tapping a goods row opens
 * GoodsDetailsActivity with that goods id, and all replies arrive in onResponse, which branches on
 * the response type.
 */
package com.tordarel.project.ui.activity.main;

import app.recycler.BaseRecyclerAdapter;

import app.adapter.StoreDetailsGoodsAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.StoreDetailsDelegate;

import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.StoreDetailsGoods;
import com.tordarel.project.object.request.CancelCollectRequest;
import com.tordarel.project.object.request.GoodsAndStoreCollectRequest;
import com.tordarel.project.object.request.StoreDetailsRequest;
import com.tordarel.project.object.response.CancelCollectRespose;
import com.tordarel.project.object.response.GoodsAndStoreCollectRespose;
import com.tordarel.project.object.response.StoreDetailsResponse;
import com.tordarel.project.util.ToastUtil;

import java.util.ArrayList;

public class StoreDetailsActivity extends ActivityPresenter<StoreDetailsDelegate> {

	private StoreDetailsRequest storeRequest;
	/**
	 * Rows shown by goodsAdapter; each successful detail reply clears and refills this list.
	 */
	private ArrayList<StoreDetailsGoods> goodsList = new ArrayList<StoreDetailsGoods>();
	private StoreDetailsGoodsAdapter goodsAdapter;
	private GoodsAndStoreCollectRequest collectRequest;
	private CancelCollectRequest cancelCollectRequest;
	private String storeId;

	@Override
	protected Class<StoreDetailsDelegate> getViewClass() {
		return StoreDetailsDelegate.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		storeId = getIntent().getStringExtra("store_id");
		storeRequest = new StoreDetailsRequest(this, this);
		collectRequest = new GoodsAndStoreCollectRequest(this, this);
		cancelCollectRequest = new CancelCollectRequest(this, this);
		viewDelegate.setupActionBar(getSupportActionBar(), false);
		goodsAdapter = new StoreDetailsGoodsAdapter(this, R.layout.item_store_details, goodsList, imageLoader);
		viewDelegate.setAdapter(goodsAdapter);
		// The ranking and new tabs report to onClick through this listener, not through
		// initListeners.
		viewDelegate.setTabClickListener(this);
		// The store id stays on this one request, so later sort changes reuse it.
		storeRequest.setStore_id(storeId);
		requestStoreDetails();
		goodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			
			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent();
				intent.setClass(StoreDetailsActivity.this, GoodsDetailsActivity.class);
				// position indexes goodsList, which holds the goods from the latest successful
				// reply.
				intent.putExtra("good_id", goodsList.get(position).getGoods_id());
				startActivity(intent);
			}
		});
	}
	
	

	@Override
	protected void initListeners() {
		super.initListeners();
		viewDelegate.setClickListeners(this, R.id.ib_finish,R.id.ib_store_details_attention);
	}



	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ib_finish:
			finish();
			break;
		case R.id.ib_store_details_attention:
			// A true return from toggleAttention sends a collect request; false sends a cancel
			// request.
			if(viewDelegate.toggleAttention()){
				// The item id and type are set on each click, just before sending.
				collectRequest.setItem_id(storeId);
				collectRequest.setType("store");
				sendCollectRequest();
			}else{
				cancelCollectRequest.setItem_id(storeId);
				cancelCollectRequest.setType("store");
				sendCancelCollectRequest();
			}
			break;
		case R.id.tv_store_details_ranking:
			viewDelegate.showRankingTab();
			// Sort type 1 is sent for the ranking tab and 2 for the new tab; the same request is
			// resent with only the sort type changed.
			storeRequest.setSort_type(1);
			requestStoreDetails();
			break;
		case R.id.tv_store_details_new:
			viewDelegate.showNewTab();
			storeRequest.setSort_type(2);
			requestStoreDetails();
			break;
		default:
			break;
		}
	}
	
	private void requestStoreDetails(){
		sendRequest(storeRequest);
	}
	
	private void sendCollectRequest(){
		sendRequest(collectRequest);
	}
	
	private void sendCancelCollectRequest(){
		sendRequest(cancelCollectRequest);
	}

	@Override
	public void onResponse(Object object) {
		if(object instanceof StoreDetailsResponse){
			StoreDetailsResponse response = (StoreDetailsResponse) object;
			// Only code "0" updates the page; other codes for the detail request are ignored
			// without a message.
			if(response.getCode().equals("0")){
				viewDelegate.bindStore(response.getStoreDetailsObject().getStore(),imageLoader);
				// 切换排序后重新加载，先清空旧数据
				goodsList.clear();
				goodsList.addAll(response.getStoreDetailsObject().getGoods());
				goodsAdapter.notifyDataSetChanged();
			}
		}else if(object instanceof GoodsAndStoreCollectRespose){
			GoodsAndStoreCollectRespose respose = (GoodsAndStoreCollectRespose) object;
			if(respose.getCode().equals("0")){
				ToastUtil.show(this, "收藏成功");
			}else{
				ToastUtil.show(this, respose.getMsg());
			}
		}else if(object instanceof CancelCollectRespose){
			CancelCollectRespose respose = (CancelCollectRespose) object;
			if(respose.getCode().equals("0")){
				ToastUtil.show(this, "取消收藏");
			}else{
				ToastUtil.show(this, respose.getMsg());
			}
		}
	}
}
