/*
 * Lists delivery goods filtered by category and type. It builds one HomeDeliveryRequest with page
 * and page size and loads categories on creation. On the first category response it selects the
 * first one, requests its sub-classification and notifies the goods list fragment. Category and
 * type choices rewrite the request's cate_id. EventBus refresh and load-more events set the page
 * and send the request, while empty pages or errors roll the page back.
 */
package com.tordarel.project.ui.activity.main;

import android.os.Bundle;
import android.view.View;

import app.ui.DeliveryDelegate;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.eventbean.RefreshEvent;
import com.tordarel.project.eventbean.LoadMoreEvent;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.library.base.FragNotify;
import com.tordarel.project.object.GoodsCategory;
import com.tordarel.project.object.request.HomeDeliveryRequest;
import com.tordarel.project.object.request.ThreeClassifyRequest;
import com.tordarel.project.object.request.GoodsCategoryRequest;
import com.tordarel.project.object.response.GoodsCategoryResponse;
import com.tordarel.project.object.response.GoodsListResponse;
import com.tordarel.project.object.response.SpecialClassifyResponse;
import com.tordarel.project.ui.widget.TypeSelectorView;
import com.tordarel.project.util.LogUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class DeliveryActivity extends ActivityPresenter<DeliveryDelegate> implements
        DeliveryDelegate.ClassifyListener, TypeSelectorView.TypeSelectListener {

    private static final int PAGE_SIZE = 15;

    private GoodsCategoryRequest categoryRequest;
    private ThreeClassifyRequest classifyRequest;
    private HomeDeliveryRequest deliveryRequest;

    /**
     * Page sent as the request's p, starting at 1. Load-more increments it before sending, an
     * empty page decrements it, and a failure decrements it only above page 1.
     */
    private int page = 1;
    /**
     * Tracks the category from the first response or the picker; type selection does not update
     * it.
     */
    private String cateId;

    @Override
    protected Class<DeliveryDelegate> getViewClass() {
        return DeliveryDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the subscribed handlers only receive events
        // while registered.
        EventBus.getDefault().register(this);
        viewDelegate.setupActionBar(getSupportActionBar(), false);

        categoryRequest = new GoodsCategoryRequest(this, this);
        loadCategories();
        classifyRequest = new ThreeClassifyRequest(this, this);
        viewDelegate.setClassifyListener(this);

        deliveryRequest = new HomeDeliveryRequest(this, this);
        deliveryRequest.setP(page);
        deliveryRequest.setPs(PAGE_SIZE);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this, R.id.ib_finish, R.id.tv_delivery_classify, R.id.tv_delivery_type);
        viewDelegate.setTypeSelectListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
            case R.id.tv_delivery_classify:
                viewDelegate.showCategoryPicker();
                break;
            case R.id.tv_delivery_type:
                viewDelegate.showTypeSelector();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        if (response instanceof GoodsCategoryResponse) {
            GoodsCategoryResponse gc = (GoodsCategoryResponse) response;
            if (gc.getCode().equals("0")) {
                ArrayList<GoodsCategory> categories = new ArrayList<>();
                categories.addAll(gc.getGoodsCategoryObject().getList());
                // The first category becomes the default. Its id goes to both the
                // sub-classification and goods requests, and its name fills the label.
                cateId = categories.get(0).getCate_id();
                viewDelegate.setClassifyText(categories.get(0).getCate_name());
                viewDelegate.setCategories(categories);
                classifyRequest.setCate_id(cateId);
                loadClassify();
                deliveryRequest.setCate_id(cateId);
                // loadDelivery is not called here; goods are only requested from the refresh and
                // load-more handlers.
                viewDelegate.goodsListFragment.onNotify(FragNotify.STATUS, true);
            }
        } else if (response instanceof SpecialClassifyResponse) {
            SpecialClassifyResponse sc = (SpecialClassifyResponse) response;
            if (sc.getCode().equals("0")) {
                viewDelegate.setSpecialClassify(sc.getData());
            }
        } else if (response instanceof GoodsListResponse) {
            GoodsListResponse gl = (GoodsListResponse) response;
            if (gl.getCode().equals("0")) {
                viewDelegate.goodsListFragment.addGoods(gl.getGoodsListShowObject().getGoodsListObjects());
                // An empty page steps the counter back. For example, a load-more to page 4 that
                // returns nothing leaves page 3, so the next load-more asks for 4 again.
                if (gl.getGoodsListShowObject().getGoodsListObjects().size() == 0)
                    page--;
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // Page 1 is kept on failure while later pages roll back by one, and the fragment is then
        // notified with false.
        if (page != 1)
            page--;
        viewDelegate.goodsListFragment.onNotify(FragNotify.STATUS, false);
    }

    private void loadDelivery() {
        sendRequest(deliveryRequest);
    }

    @Override
    public void onClassifySelected(String cateId) {
        this.cateId = cateId;
        LogUtil.log("" + cateId);
        classifyRequest.setCate_id(this.cateId);
        loadClassify();
        // Both requests get the same id here, and the page counter is left as it is.
        deliveryRequest.setCate_id(this.cateId);
        viewDelegate.goodsListFragment.onNotify(FragNotify.STATUS, true);
    }

    private void loadCategories() {
        sendRequest(categoryRequest);
    }

    private void loadClassify() {
        sendRequest(classifyRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Restarts at page 1 with whatever category is stored on the request.
        page = 1;
        deliveryRequest.setP(page);
        loadDelivery();
    }

    @Subscribe
    public void onLoadMoreEvent(LoadMoreEvent event) {
        page++;
        deliveryRequest.setP(page);
        loadDelivery();
    }

    @Override
    public void onTypeSelected(String typeId) {
        viewDelegate.hideTypeSelector();
        // The type id overrides cate_id on the goods request only; classifyRequest and cateId keep
        // the last category.
        deliveryRequest.setCate_id(typeId);
        viewDelegate.goodsListFragment.onNotify(FragNotify.STATUS, true);
    }
}
