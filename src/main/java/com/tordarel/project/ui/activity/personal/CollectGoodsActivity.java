/*
 * Favourites list with pull-to-refresh, paged loading and an edit mode for removing items.
 * pageNumber tracks the last page requested: refresh resets it to 1 and load-more increments it.
 * onResponse steps it back when a page comes back empty and onError when a later page fails, so
 * the next load-more asks for that page again. Removal arrives as a CancelCollectGoodsEvent on
 * EventBus; its position is kept in cancelPosition until the cancel reply arrives, and the item at
 * that index is then removed.
 */
package com.tordarel.project.ui.activity.personal;

import app.adapter2.CollectGoodsAdapter;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.account.CollectGoodsDelegate;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.base.CollectGoodsBase;
import com.tordarel.project.eventbean.CancelCollectGoodsEvent;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.request.CancelCollectRequest;
import com.tordarel.project.object.request.CollectGoodsRequest;
import com.tordarel.project.object.response.CancelCollectRespose;
import com.tordarel.project.object.response.CollectGoodsResponse;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.util.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 * 我的收藏
 *
 */

public class CollectGoodsActivity extends ActivityPresenter<CollectGoodsDelegate> implements OnLoadMoreListener, OnRefreshListener {
    private ArrayList<CollectGoodsBase> goodsList = new ArrayList<>();
    private CollectGoodsAdapter adapter;
    /**
     * Mirrors the adapter's edit state for the text toggle; the menu item path sets the adapter
     * but leaves this flag unchanged.
     */
    private boolean editMode = false;
    private CollectGoodsRequest collectRequest;
    private CancelCollectRequest cancelRequest;

    /**
     * Page most recently requested, starting at 1.
     */
    private int pageNumber = 1;
    /**
     * Index taken from the last cancel event and read when its reply arrives.
     */
    private int cancelPosition;

    @Override
    protected Class<CollectGoodsDelegate> getViewClass() {
        return CollectGoodsDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        viewDelegate.setupActionBar(getSupportActionBar(), false);
        collectRequest = new CollectGoodsRequest(this, this);
        cancelRequest = new CancelCollectRequest(this, this);
        viewDelegate.setListeners(this, this);
        adapter = new CollectGoodsAdapter(this, R.layout.item_collect_goods, goodsList, imageLoader);
        viewDelegate.setAdapter(adapter);
        // The first page is set directly; pageNumber already starts at 1, so the two agree.
        collectRequest.setP(1);
        requestList();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.collect_goods_menu_item) {
            // Unlike the text toggle, this sets the adapter without calling notifyDataSetChanged
            // or changing editMode.
            adapter.setEditMode(true);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this, R.id.ib_finish, R.id.tv_collect_edit);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
            case R.id.tv_collect_edit:
                // Flips both the adapter and editMode, redraws the list, and relabels the button
                // with the action its next tap performs.
                if (editMode) {
                    adapter.setEditMode(false);
                    adapter.notifyDataSetChanged();
                    editMode = false;
                    viewDelegate.setEditText("编辑");
                } else {
                    adapter.setEditMode(true);
                    adapter.notifyDataSetChanged();
                    editMode = true;
                    viewDelegate.setEditText("完成");
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reset before sending so onResponse sees page 1 and clears the list before adding.
        pageNumber = 1;
        collectRequest.setP(pageNumber);
        requestList();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onResponse or onError step it back if the page is empty
        // or fails.
        pageNumber++;
        collectRequest.setP(pageNumber);
        requestList();
    }


    private void requestList() {
        sendRequest(collectRequest);
    }

    private void cancelCollect() {
        sendRequest(cancelRequest);
    }

    @Override
    public void onResponse(Object response) {
        // The indicator stops for every reply, including cancel replies.
        viewDelegate.stopRefreshing();
        if (response instanceof CollectGoodsResponse) {
            CollectGoodsResponse collectGoodsResponse = (CollectGoodsResponse) response;
            if (collectGoodsResponse.getCode().equals("0")) {
                // the first page replaces what was listed before
                if (pageNumber == 1) {
                    goodsList.clear();
                }
                goodsList.addAll(collectGoodsResponse.getCollectGoodsObject().getList());
                // Example: page 3 returns no items, so pageNumber drops to 2 and the next
                // load-more asks for page 3 again; an empty first page drops it to 0, and the next
                // load-more asks for page 1.
                if (collectGoodsResponse.getCollectGoodsObject().getList().size() == 0) {
                    pageNumber--;
                }
                adapter.notifyDataSetChanged();
            }
        } else if (response instanceof CancelCollectRespose) {
            CancelCollectRespose respose = (CancelCollectRespose) response;
            if (respose.getCode().equals("0")) {
                // Removes by the stored index, so the list must not have been reloaded or
                // reordered between the event and this reply.
                goodsList.remove(cancelPosition);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(this, respose.getMsg());
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // A failed first page keeps 1; a failed later page steps back, e.g. a failed page 4 leaves
        // 3, so the next load-more asks for page 4 again.
        if (pageNumber != 1) {
            pageNumber--;
        }
    }

    @Subscribe
    public void onCancelCollectEvent(CancelCollectGoodsEvent event) {
        cancelPosition = event.getPosition();
        // The request object is shared, so each event overwrites its item id and type; the type
        // sent from this screen is "goods".
        cancelRequest.setItem_id(event.getGoodsId());
        cancelRequest.setType("goods");
        cancelCollect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
