/*
 * Shows one product's details page. On creation it builds the detail, add-to-cart, collect and
 * cancel-collect requests from the goods id in the intent, then sends the detail request. A
 * successful detail response fills the spec list, the product view, the comments and an image
 * pager. Picking a spec in the adapter stores its id both in a field and in the add-to-cart
 * request. The add-to-cart buttons only send once that id is set; otherwise they open the spec
 * dialog or show a toast. Every server answer comes back through onResponse and is told apart by
 * its class.
 */
package com.tordarel.project.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.GoodsDetailsDelegate;

import app.recycler.BaseRecyclerAdapter;

import app.adapter.GoodsDetailsSpecAdapter;

import com.android.volley.VolleyError;
import com.bumptech.glide.DrawableRequestBuilder;
import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.network.imageload.ImageLoader;
import com.tordarel.project.object.GoodsDetailsObject;
import com.tordarel.project.object.GoodsDetailsSpecObject;
import com.tordarel.project.object.request.AddCartRequest;
import com.tordarel.project.object.request.CancelCollectRequest;
import com.tordarel.project.object.request.GoodsAndStoreCollectRequest;
import com.tordarel.project.object.request.GoodsDetailsRequest;
import com.tordarel.project.object.response.AddCartResponse;
import com.tordarel.project.object.response.CancelCollectRespose;
import com.tordarel.project.object.response.GoodsAndStoreCollectRespose;
import com.tordarel.project.object.response.GoodsDetailsResponse;
import com.tordarel.project.ui.activity.consult.ChatActivity;
import com.tordarel.project.ui.activity.shoppingCart.ShoppingCartActivity;
import com.tordarel.project.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 商品详情页
 */
public class GoodsDetailsActivity extends ActivityPresenter<GoodsDetailsDelegate> {

    /**
     * 商品Id
     */
    private String goodsId;
    /**
     * Built once in onCreate with the goods id and sent from onCreate only.
     */
    private GoodsDetailsRequest goodsDetailsRequest;
    /**
     * Stays null until a detail response with code "0" arrives; the consult and store clicks check
     * it before reading store data.
     */
    private GoodsDetailsObject goodsDetails;
    /**
     * The spec click listener sets its spec id; the goods id and quantity are filled in just
     * before each send.
     */
    private AddCartRequest addCartRequest;
    /**
     * 商品规格适配器
     */
    private GoodsDetailsSpecAdapter specAdapter;
    /**
     * 选择使用的规格Id
     */
    private String selectedSpecId;
    /**
     * Both the collect and cancel requests are typed "goods" once in onCreate; only their item id
     * is set again on each collect click.
     */
    private GoodsAndStoreCollectRequest collectRequest;
    private CancelCollectRequest cancelCollectRequest;
    /**
     * Extra key under which the store's chat user name is passed to ChatActivity.
     */
    private static final String ecUserIdKey = "ecUserId";

    /**
     * Shared by reference with specAdapter, so adding to it and then calling notifyDataSetChanged
     * is what shows the specs; this code only appends to it and never clears it.
     */
    private List<GoodsDetailsSpecObject> specList = new ArrayList<>();


    @Override
    protected Class<GoodsDetailsDelegate> getViewClass() {
        return GoodsDetailsDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.setupActionBar(getSupportActionBar(), false);
        viewDelegate.switchTab(0);//默认进入是商品信息页面

        // If the "good_id" extra is missing, goodsId is null and that null goes unchanged into
        // every request that uses it.
        goodsId = getIntent().getStringExtra("good_id");
        goodsDetailsRequest = new GoodsDetailsRequest(this, this);
        addCartRequest = new AddCartRequest(this, this);
        collectRequest = new GoodsAndStoreCollectRequest(this, this);
        collectRequest.setType("goods");
        goodsDetailsRequest.setGoods_id(goodsId);//商品Id
        cancelCollectRequest = new CancelCollectRequest(this, this);
        cancelCollectRequest.setType("goods");

        // Starts the single detail fetch; its result is handled in onResponse.
        requestGoodsDetails();
        // Registers this activity for dialog clicks; the dialog close and dialog add-to-cart ids
        // handled in onClick are not among the ids registered in initListeners.
        viewDelegate.setDialogClickListener(this);

        specAdapter = new GoodsDetailsSpecAdapter(this, R.layout.item_goods_deltails_type, specList);
        viewDelegate.setTypeAdapter(specAdapter);//设置规格适配器
        // The position indexes straight into specList, so the list must already hold the specs
        // from the detail response.
        specAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                specAdapter.setSelectedPosition(position);//显示被选中规格
                specAdapter.notifyDataSetChanged();
                viewDelegate.setDialogPrice(specList.get(position).getPrice());//显示选择规格的价格
                viewDelegate.setTypeText(specList.get(position).getSpec_1(), specList.get(position).getSpec_2());//改变规格描述
                // Storing the id is what lets the add-to-cart branches in onClick send instead of
                // prompting.
                selectedSpecId = specList.get(position).getSpec_id();//选择使用的规格Id
                addCartRequest.setSpec_id(selectedSpecId);//添加规格Id
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this, R.id.ib_finish, R.id.rl_goods_deltails_type, R.id.rl_goods_deltails_type2, R.id.ll_goods_deltails, R.id.ll_goods_deltails_evaluate,
                R.id.ll_goods_details_consult, R.id.ll_goods_deltails_collect, R.id.tv_goods_deltails_add_cart,
                R.id.ll_goods_deltails_store, R.id.ll_go_shopping_cart);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
            case R.id.rl_goods_deltails_type:
                // Opens or closes the spec dialog, depending on its current state.
                viewDelegate.toggleTypeDialog();
                break;
            case R.id.ll_goods_deltails://产品tab
                viewDelegate.switchTab(0);
                break;
            case R.id.ll_goods_deltails_evaluate://评价tab
                viewDelegate.switchTab(1);
                break;
            case R.id.ll_goods_details_consult:
                if (goodsDetails == null) break;//商品详情未加载
                Intent intent = new Intent(GoodsDetailsActivity.this, ChatActivity.class);
                // Both the chat user name and the store id come from the loaded details, which is
                // why the null check above is needed.
                intent.putExtra(ecUserIdKey, goodsDetails.getStore().getEsm_un());
                intent.putExtra("store_id",goodsDetails.getGoods().getStore_id());
                startActivity(intent);
                break;
            case R.id.ll_goods_deltails_collect://收藏
                // A true result leads to a collect request and false leads to a cancel; the button
                // is switched before either request is answered.
                if (viewDelegate.toggleCollect()) {//设置收藏按钮显示,收藏请求
                    collectRequest.setItem_id(goodsId);//收藏参数id为产品id
                    requestCollectGoods();
                } else {//取消收藏请求
                    cancelCollectRequest.setItem_id(goodsId);
                    requestCancelCollect();
                }
                break;
            case R.id.ll_goods_deltails_store://进入产品所在店铺
                if (goodsDetails == null) break;//商品详情未加载
                Intent storeDetails = new Intent();
                storeDetails.setClass(GoodsDetailsActivity.this, StoreDetailsActivity.class);
                storeDetails.putExtra("store_id", goodsDetails.getGoods().getStore_id());
                startActivity(storeDetails);
                break;
            case R.id.ll_go_shopping_cart://进入购物车
                Intent shoppingCart = new Intent();
                shoppingCart.setClass(GoodsDetailsActivity.this, ShoppingCartActivity.class);
                startActivity(shoppingCart);
                break;
            case R.id.tv_goods_deltails_add_cart:
                // A null or empty spec id means no spec was picked. The quantity from the delegate
                // is turned into text by string concatenation.
                if (!TextUtils.isEmpty(selectedSpecId)) {//选择了规格
                    addCartRequest.setGoods_id(goodsId);//商品id
                    addCartRequest.setQuantity(viewDelegate.getQuantity() + "");//商品数量
                    requestAddCart();//添加购物车请求
                } else {//未选择规格
                    viewDelegate.toggleTypeDialog();//打开规格选择框
                }
                break;
            // Uses the same send path as the bottom-bar button, but when no spec is picked it
            // shows a toast instead of opening the dialog.
            case R.id.bt_goods_deltails_add_cart:

                if (!TextUtils.isEmpty(selectedSpecId)) {//选择了规格
                    addCartRequest.setGoods_id(goodsId);//商品id
                    addCartRequest.setQuantity(viewDelegate.getQuantity() + "");//商品数量
                    requestAddCart();//添加购物车请求
                } else {//未选择规格
                    ToastUtil.show(this, "请选择规格及数量");
                }
                break;
            case R.id.iv_goods_deltail_dialog_close:
                // Toggles only when the dialog view is showing, because toggling a hidden dialog
                // would open it.
                if (viewDelegate.dialogView.isShown())
                    viewDelegate.toggleTypeDialog();//隐藏规格选择框
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        // Each branch tests for code "0" by calling equals on the code, so a null code would throw
        // here. A failed detail response leaves goodsDetails null and the page unfilled.
        if (response instanceof GoodsDetailsResponse) {
            GoodsDetailsResponse goodsDetailsResponse = (GoodsDetailsResponse) response;
            if (goodsDetailsResponse.getCode().equals("0")) {
                goodsDetails = goodsDetailsResponse.getGoodsDetails();//商品详情
                // Appends to the list that specAdapter already holds; the notify at the end of
                // this block refreshes the spec dialog.
                specList.addAll(goodsDetails.getGoods().getSpec());//获取规格
                viewDelegate.setGoodsDetails(goodsDetails);//设置商品详情
                viewDelegate.setComments(goodsDetails.getComment());//设置商品评论
                // A new pager adapter is built on each successful detail response from the goods'
                // image URLs.
                viewDelegate.viewPager.setAdapter(new ImagePagerAdapter(goodsDetailsResponse.getGoodsDetails().getGoods().getImages(), imageLoader));//商品图片
                specAdapter.notifyDataSetChanged();
            }
        } else if (response instanceof AddCartResponse) {
            AddCartResponse addCartResponse = (AddCartResponse) response;
            if (addCartResponse.getCode().equals("0")) {
                ToastUtil.show(this, "成功加入购物车");
                if (viewDelegate.isTypeDialogShown()) {//若果规格框打开则隐藏
                    viewDelegate.toggleTypeDialog();
                }
            } else {
                ToastUtil.show(this, addCartResponse.getMsg());
            }
        } else if (response instanceof GoodsAndStoreCollectRespose) {
            GoodsAndStoreCollectRespose goodsAndStoreCollectRespose = (GoodsAndStoreCollectRespose) response;
            if (goodsAndStoreCollectRespose.getCode().equals("0")) {
                ToastUtil.show(this, "收藏成功");
            } else {
                ToastUtil.show(this, goodsAndStoreCollectRespose.getMsg());
            }
        } else if (response instanceof CancelCollectRespose) {
            CancelCollectRespose cancelCollectRespose = (CancelCollectRespose) response;
            if (cancelCollectRespose.getCode().equals("0")) {
                ToastUtil.show(this, "取消收藏");
            } else {
                ToastUtil.show(this, cancelCollectRespose.getMsg());
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Only hands the error to the presenter; no request-specific state is reset.
        super.onError(error);
    }

    /**
     * 商品详情请求
     */
    private void requestGoodsDetails() {
        // All four send helpers pass a request built earlier to sendRequest; the answer returns
        // through onResponse or onError.
        sendRequest(goodsDetailsRequest);
    }

    /**
     * 添加购物车
     */
    private void requestAddCart() {
        sendRequest(addCartRequest);
    }

    /**
     * 产品收藏请求
     */
    private void requestCollectGoods() {
        sendRequest(collectRequest);
    }

    /**
     * 产品取消收藏请求
     */
    private void requestCancelCollect() {
        sendRequest(cancelCollectRequest);
    }


    /**
     * @description :商品详情页轮播图适配器
     */
    private class ImagePagerAdapter extends PagerAdapter {

        /**
         * The constructor replaces this list with the caller's list, keeping the same reference
         * rather than a copy; getCount reads its size.
         */
        private ArrayList<String> images = new ArrayList<String>();
        private ArrayList<String> pendingUrls = new ArrayList<String>();
        private DrawableRequestBuilder<String> imageLoader;

        public ImagePagerAdapter(ArrayList<String> pics, DrawableRequestBuilder<String> imageLoader) {
            this.images = pics;
            this.imageLoader = imageLoader;

            pendingUrls.clear();
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the inflated root view itself, so comparing identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            // attachToRoot is false because the view is added to the container explicitly below.
            View view = inflater.inflate(R.layout.item_goods_deltails_detail, container, false);

            ImageView imageView = (ImageView) view.findViewById(R.id.iv_goods_deltails_Image);
            // The same default product drawable is passed for both of the last two arguments.
            ImageLoader.loadImage(imageLoader, imageView, images.get(position), R.drawable.ic_home_goods_default, R.drawable.ic_home_goods_default);
            container.addView(view);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned for that position.
            container.removeView((View) object);
        }

    }

}
