/*
 * Shows one goods item for a chosen spec, with an image pager, comments, a spec-picker dialog,
 * collect and uncollect, add to cart, and a link to its store. onCreate reads the goods and spec
 * ids, sends the details request and wires up the spec list. The details reply fills the pager,
 * texts and spec list, and sets isCollected. Three fields are shared between clicks and replies.
 * specId is changed by spec taps and read by add-cart. isCollected is read by the collect button
 * and set by each collect reply. orderDetails stays null until the details reply arrives and is
 * needed by the store link.
 */
package com.tordarel.project.ui.activity.main;

import app.adapter.GoodsSpecAdapter;

import app.recycler.BaseRecyclerAdapter;
import app.ui.OrderDetailDelegate;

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
import com.tordarel.project.object.OrderDetailsObject;
import com.tordarel.project.object.request.AddCartRequest;
import com.tordarel.project.object.request.CancelCollectRequest;
import com.tordarel.project.object.request.GoodsAndStoreCollectRequest;
import com.tordarel.project.object.request.OrderDetailsRequest;
import com.tordarel.project.object.response.AddCartResponse;
import com.tordarel.project.object.response.CancelCollectRespose;
import com.tordarel.project.object.response.GoodsAndStoreCollectRespose;
import com.tordarel.project.object.response.OrderDetailsResponse;
import com.tordarel.project.ui.activity.shoppingCart.ShoppingCartActivity;
import com.tordarel.project.util.ToastUtil;

import java.util.ArrayList;

public class OrderDetailActivity extends ActivityPresenter<OrderDetailDelegate> {

    private OrderDetailsRequest detailsRequest;
    private GoodsAndStoreCollectRequest collectRequest;
    private CancelCollectRequest cancelCollectRequest;
    private AddCartRequest addCartRequest;
    private GoodsSpecAdapter specAdapter;
    /**
     * specId starts as the intent value and is replaced whenever a spec is tapped. An empty or
     * null value makes add-cart open the dialog or show a toast instead of sending.
     */
    private String goodsId, specId;
    private OrderDetailsObject orderDetails;
    private ArrayList<SnapUpDetailSpec> specs = new ArrayList<>();
    /**
     * Tracks whether the goods is collected. The details reply sets it from is_collect, and each
     * successful collect or uncollect reply sets it to match.
     */
    private boolean isCollected = false;


    @Override
    protected Class<OrderDetailDelegate> getViewClass() {
        return OrderDetailDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.setupActionBar(getSupportActionBar(), false);
        // Uses the same extra keys that OrderActivity writes. getStringExtra returns null when an
        // extra is missing.
        goodsId = getIntent().getStringExtra("good_id");
        specId = getIntent().getStringExtra("spec_id");
        detailsRequest = new OrderDetailsRequest(this, this);
        addCartRequest = new AddCartRequest(this, this);
        collectRequest = new GoodsAndStoreCollectRequest(this, this);
        // Both collect requests are typed as goods, and they only get their item id at click time.
        collectRequest.setType("goods");
        cancelCollectRequest = new CancelCollectRequest(this, this);
        cancelCollectRequest.setType("goods");

        viewDelegate.setDialogClickListener(this);
        viewDelegate.selectTab(0);

        detailsRequest.setGoods_id(goodsId);
        detailsRequest.setSpec_id(specId);
        requestDetails();

        // Adding to cart without tapping a spec uses the spec id from the intent.
        addCartRequest.setSpec_id(specId);

        specAdapter = new GoodsSpecAdapter(this, R.layout.item_goods_deltails_type, specs);
        viewDelegate.setTypeAdapter(specAdapter);
        // A spec tap moves the highlight and shows that spec's price and two spec texts in the
        // dialog. It also makes that spec the one sent by the next add-cart.
        specAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                specAdapter.setSelectedPosition(position);
                specAdapter.notifyDataSetChanged();
                viewDelegate.setDialogPrice(specs.get(position).getPrice());
                viewDelegate.setTypeTexts(specs.get(position).getSpec_1(), specs.get(position).getSpec_2());
                specId = specs.get(position).getSpec_id();
                addCartRequest.setSpec_id(specId);
            }
        });
    }

    @Override
    protected void initListeners() {
        // The dialog's add-cart button and close icon, which onClick handles, are not in this
        // list. onCreate passes this activity to setDialogClickListener for the dialog.
        viewDelegate.setClickListeners(this,
                R.id.ib_finish, R.id.ll_order_deltails, R.id.ll_order_deltails_evaluate,
                        R.id.rl_order_deltails_type, R.id.ll_go_shopping_cart, R.id.ll_order_deltails_collect,
                        R.id.ll_order_deltails_store, R.id.tv_order_deltails_add_cart);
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
            case R.id.rl_order_deltails_type:
                viewDelegate.toggleDialog();
                break;
            case R.id.ll_order_deltails:
                viewDelegate.selectTab(0);
                break;
            case R.id.ll_order_deltails_evaluate:
                viewDelegate.selectTab(1);
                break;
            case R.id.ll_order_deltails_collect:
                // isCollected decides which request is sent. isCollected and the icon only change
                // when the reply reports success, so a failed request leaves both as they were.
                if (!isCollected) {
                    collectRequest.setItem_id(goodsId);
                    requestCollect();
                } else {
                    cancelCollectRequest.setItem_id(goodsId);
                    requestCancelCollect();
                }
                break;
            case R.id.ll_order_deltails_store:
                // The store id is read from the loaded details, so the tap is dropped until they
                // exist.
                if (orderDetails == null) {  // 详情尚未加载
                    break;
                }
                Intent storeDetails = new Intent();
                storeDetails.setClass(this, StoreDetailsActivity.class);
                storeDetails.putExtra("store_id", orderDetails.getGoods().getStore_id());
                startActivity(storeDetails);
                break;
            case R.id.tv_order_deltails_add_cart:
                // The quantity is sent as text built from viewDelegate.getNum(). Without a spec,
                // this bar button opens the picker dialog, while the dialog's own button below
                // shows a toast instead.
                if (!TextUtils.isEmpty(specId)) {
                    addCartRequest.setGoods_id(goodsId);
                    addCartRequest.setQuantity("" + viewDelegate.getNum());
                    requestAddCart();
                } else {
                    viewDelegate.toggleDialog();
                }
                break;
            case R.id.bt_goods_deltails_add_cart:
                if (!TextUtils.isEmpty(specId)) {
                    addCartRequest.setGoods_id(goodsId);
                    addCartRequest.setQuantity("" + viewDelegate.getNum());
                    requestAddCart();
                } else {
                    ToastUtil.show(this, "请选择规格及数量");
                }
                break;
            case R.id.iv_goods_deltail_dialog_close:
                if (viewDelegate.dialogView.isShown()) {
                    viewDelegate.toggleDialog();
                }
                break;
        }
    }

    /**
     * Each helper sends a request object built once in onCreate. onResponse tells the replies
     * apart by their class.
     */
    private void requestDetails() {
        sendRequest(detailsRequest);
    }

    private void requestAddCart() {
        sendRequest(addCartRequest);
    }

    private void requestCollect() {
        sendRequest(collectRequest);
    }

    private void requestCancelCollect() {
        sendRequest(cancelCollectRequest);
    }

    @Override
    public void onResponse(Object object) {
        if (object instanceof OrderDetailsResponse) {
            OrderDetailsResponse response = (OrderDetailsResponse) object;
            if (response.getCode().equals("0")) {
                // Clearing first stops a repeated details reply from appending a second copy of
                // the specs.
                specs.clear();
                // A new pager adapter is built for each reply, over that reply's image list.
                viewDelegate.viewPager.setAdapter(new ImagePagerAdapter(response.getOrderDetailsObject().getGoods().getImages(), imageLoader));
                viewDelegate.showDetails(response.getOrderDetailsObject());
                viewDelegate.setComments(response.getOrderDetailsObject().getComment());
                orderDetails = response.getOrderDetailsObject();
                specs.addAll(response.getOrderDetailsObject().getGoods().getSpec());
                // Position 0 is highlighted, but specId keeps the intent value until the user taps
                // a spec. The first spec's price and texts are shown only when at least one spec
                // exists.
                specAdapter.setSelectedPosition(0);
                if (!specs.isEmpty()) {
                    viewDelegate.setDialogPrice(specs.get(0).getPrice());
                    viewDelegate.setTypeTexts(specs.get(0).getSpec_1(), specs.get(0).getSpec_2());
                }
                specAdapter.notifyDataSetChanged();

                // An is_collect of 0 means not collected; any other number counts as collected.
                if (response.getOrderDetailsObject().getGoods().getIs_collect() == 0) {
                    isCollected = false;
                } else {
                    isCollected = true;
                }

            } else {
                ToastUtil.show(this, response.getMsg());
            }
        } else if (object instanceof GoodsAndStoreCollectRespose) {
            GoodsAndStoreCollectRespose response = (GoodsAndStoreCollectRespose) object;
            if (response.getCode().equals("0")) {
                isCollected = true;
                // toggleCollect is called only after the server reports success, so the icon
                // changes once per successful request.
                viewDelegate.toggleCollect();
                ToastUtil.show(this, "收藏成功");
            } else {
                ToastUtil.show(this, response.getMsg());
            }
        } else if (object instanceof CancelCollectRespose) {
            CancelCollectRespose response = (CancelCollectRespose) object;
            if (response.getCode().equals("0")) {
                isCollected = false;
                viewDelegate.toggleCollect();
                ToastUtil.show(this, "取消收藏");
            } else {
                ToastUtil.show(this, response.getMsg());
            }
        } else if (object instanceof AddCartResponse) {
            AddCartResponse response = (AddCartResponse) object;
            if (response.getCode().equals("0")) {
                ToastUtil.show(this, "成功加入购物车");
                // After a successful add, the dialog is closed if it is open. On failure it stays
                // as it is, and the server message is shown.
                if (viewDelegate.isDialogShown()) {
                    viewDelegate.toggleDialog();
                }
            } else {
                ToastUtil.show(this, response.getMsg());
            }
        }
    }


    /**
     * Pages through the goods images with one inflated layout per page. The layout itself serves
     * as the page key, which is why isViewFromObject compares by identity.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private DrawableRequestBuilder<String> imageLoader;
        private ArrayList<String> imageUrls = new ArrayList<>();
        private ArrayList<String> loadedUrls = new ArrayList<>();

        public ImagePagerAdapter(ArrayList<String> images, DrawableRequestBuilder<String> imageLoader) {
            // Keeps the list passed in rather than a copy, so getCount follows that list.
            this.imageUrls = images;
            this.imageLoader = imageLoader;
            this.loadedUrls.clear();
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The layout is inflated without attaching and then added by hand, because a
            // PagerAdapter must add each page to the container itself.
            View imageLayout = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_goods_deltails_detail, container, false);
            ImageView imageView = (ImageView) imageLayout
                    .findViewById(R.id.iv_goods_deltails_Image);
            // The same default goods drawable is passed for both drawable arguments.
            ImageLoader.loadImage(imageLoader, imageView, imageUrls.get(position), R.drawable.ic_home_goods_default, R.drawable.ic_home_goods_default);
            container.addView(imageLayout);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the layout that instantiateItem returned, which the pager passes back as
            // object.
            container.removeView((View) object);
        }
    }
}
