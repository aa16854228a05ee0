/*
 * Shows a sortable goods list for the keyword and category passed in the intent. One shared list
 * request holds those filters, and its page number is driven by refresh and load-more events from
 * the event bus. The activity registers with the bus in onCreate and unregisters in onDestroy, so
 * the subscriber methods only run between those two calls. Sort tabs change the request's sort
 * type and notify the list fragment. Responses append goods to the fragment, and the page counter
 * steps back when a page comes back empty or fails.
 */
package com.tordarel.project.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.GoodsListDelegate;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.eventbean.RefreshEvent;
import com.tordarel.project.eventbean.LoadMoreEvent;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.library.base.FragNotify;
import com.tordarel.project.object.RegionObject;
import com.tordarel.project.object.request.GoodsListRequest;
import com.tordarel.project.object.response.GoodsListResponse;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 *description : 商品列表页
 */
public class GoodsListActivity extends ActivityPresenter<GoodsListDelegate> {

    /**
     * One-based page number; onLoadMoreEvent increments it before sending.
     */
    private int page = 1;
    private GoodsListRequest goodsListRequest;
    private ArrayList<RegionObject> regions = new ArrayList<RegionObject>();
    /**
     * Holds 0 until the first window focus sends the initial status notify, then 1; the back
     * button resets it to 0.
     */
    private int listLoaded = 0;

    @Override
    protected Class<GoodsListDelegate> getViewClass() {
        return GoodsListDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        goodsListRequest = new GoodsListRequest(this,this);
        goodsListRequest.setKeyword(getIntent().getStringExtra("keyword"));
        goodsListRequest.setCate_id(getIntent().getStringExtra("cate_id"));
        // No request is sent here; the first fetch happens only when a RefreshEvent or
        // LoadMoreEvent arrives.
        goodsListRequest.setP(page);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on the first focus gain only, so later focus changes don't notify the fragment
        // again.
        if(hasFocus && listLoaded == 0){
            viewDelegate.goodsListFragment.onNotify(FragNotify.STATUS,true);
            listLoaded = 1;
        }
    }
    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this,R.id.ib_goods_list_finish,R.id.rl_goods_list_search,R.id.tv_goods_list_evaluation,R.id.tv_goods_list_sales,
               R.id.tv_goods_list_distance,R.id.rl_goods_list_price);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ib_goods_list_finish:
                listLoaded = 0;
                finish();
                break;
            case R.id.rl_goods_list_search:     //跳转
                Intent search = new Intent();
                search.setClass(this, SearchActivity.class);
                startActivity(search);
                // Finishes, so the search screen replaces this list instead of stacking on top of
                // it.
                finish();
                break;
            case R.id.tv_goods_list_evaluation: //评价
                viewDelegate.selectTab(1);
                // The sort types are 1 for evaluation, 2 for sales and 3 for price. Changing the
                // sort does not reset the request's page number.
                goodsListRequest.setSort_type(1);       //设置排序方式
                viewDelegate.goodsListFragment.onNotify(FragNotify.STATUS,true);
                break;
            case R.id.tv_goods_list_sales:      //销量
                viewDelegate.selectTab(2);
                goodsListRequest.setSort_type(2);       //设置排序方式
                viewDelegate.goodsListFragment.onNotify(FragNotify.STATUS,true);
                break;
            // The distance tab only changes the highlighted tab; the sort type and the list stay
            // as they were.
            case R.id.tv_goods_list_distance:
                viewDelegate.selectTab(3);
                break;
            case R.id.rl_goods_list_price:
                viewDelegate.selectTab(4);
                goodsListRequest.setSort_type(3);       //设置排序方式
                viewDelegate.goodsListFragment.onNotify(FragNotify.STATUS,true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        if(response instanceof GoodsListResponse){
            GoodsListResponse goodsListResponse = (GoodsListResponse)response;
            if(goodsListResponse.getCode().equals("0")){
                viewDelegate.goodsListFragment.addGoods(goodsListResponse.getGoodsListShowObject().getGoodsListObjects());
                // An empty page steps the counter back, so the next load-more asks for the same
                // page again. For example, if page 3 is empty the counter drops to 2, and the next
                // load-more requests 3.
                if(goodsListResponse.getGoodsListShowObject().getGoodsListObjects().size() == 0)
                    page --;
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // Page 1 is never decremented. A failed load-more of page 4 drops the counter to 3, while
        // a failed refresh stays at 1.
        if(page != 1)
            page --;
        viewDelegate.goodsListFragment.onNotify(FragNotify.STATUS,false);
    }

    private void requestGoodsList(){
        sendRequest(goodsListRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onResetListEvent(RefreshEvent event){
        // Returns to page 1 while keeping the keyword, category and sort type.
        page = 1;
        goodsListRequest.setP(page);
        requestGoodsList();
    }

    @Subscribe
    public void onLoadMoreEvent(LoadMoreEvent event){
        page++;
        goodsListRequest.setP(page);
        requestGoodsList();
    }
}
