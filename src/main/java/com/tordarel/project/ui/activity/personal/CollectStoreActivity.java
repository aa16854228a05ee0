/*
 * Shows the user's collected stores in a paged, refreshable list, lets the list switch into an
 * edit mode, and removes a store from the collection on request. Refresh and load-more set the
 * page on the shared list request and send it. onResponse then replaces the list on page 1 or
 * appends to it on later pages, and steps the page back when a page comes back empty. A
 * CancelCollectStoreEvent posted on the EventBus records the row index and sends the cancel
 * request, and a successful cancel response removes that row. The activity listens on the bus from
 * onCreate until onDestroy.
 */
package com.tordarel.project.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.account.CollectStoreDelegate;
import app.adapter.CollectStoreAdapter;
import app.recycler.BaseRecyclerAdapter;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.base.CollectStoreList;
import com.tordarel.project.eventbean.CancelCollectStoreEvent;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.request.CancelCollectRequest;
import com.tordarel.project.object.request.CollectStoreRequest;
import com.tordarel.project.object.response.CancelCollectRespose;
import com.tordarel.project.object.response.CollectStoreResponse;
import com.tordarel.project.ui.activity.main.StoreDetailsActivity;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.util.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class CollectStoreActivity extends ActivityPresenter<CollectStoreDelegate> implements OnLoadMoreListener, OnRefreshListener {

    private CollectStoreAdapter adapter;
    /**
     * Backing list owned by this activity and handed to the adapter, so clear, addAll and remove
     * here show up in the list after notifyDataSetChanged.
     */
    private ArrayList<CollectStoreList> collectList = new ArrayList<>();
    private CollectStoreRequest collectRequest;
    private CancelCollectRequest cancelRequest;
    /**
     * Mirrors the adapter's edit flag; onClick always flips both together.
     */
    private boolean editMode = false;
    /**
     * Current page, starting at 1; every load first copies it into collectRequest through setP, so
     * the two never drift apart.
     */
    private int page = 1;
    /**
     * Row index of the store whose cancel request is in flight; it is read when the
     * CancelCollectRespose arrives.
     */
    private int removePosition;

    @Override
    protected Class<CollectStoreDelegate> getViewClass() {
        return CollectStoreDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCancelCollectEvent to receive CancelCollectStoreEvent; paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        viewDelegate.setupActionBar(getSupportActionBar(), false);
        collectRequest = new CollectStoreRequest(this, this);
        cancelRequest = new CancelCollectRequest(this, this);
        viewDelegate.setListeners(this, this);
        // The adapter shares collectList rather than holding its own copy of the rows.
        adapter = new CollectStoreAdapter(this, R.layout.item_collect_store_list, collectList, imageLoader);
        viewDelegate.setAdapter(adapter);
        // The first load asks for page 1, so onResponse clears the list before filling it.
        collectRequest.setP(page);
        loadCollectList();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent();
                intent.setClass(CollectStoreActivity.this, StoreDetailsActivity.class);
                // The click position indexes collectList directly, so this relies on the adapter
                // showing rows in list order.
                intent.putExtra("store_id", collectList.get(pos).getStore_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes onResponse clear the old rows before adding the fresh ones.
        page = 1;
        collectRequest.setP(page);
        loadCollectList();
    }

    @Override
    public void onLoadMore() {
        // Advances before the result is known; onResponse steps back on an empty page and onError
        // steps back on failure. For example, if page 3 comes back empty, page returns to 2, and
        // the next load-more asks for 3 again.
        page++;
        collectRequest.setP(page);
        loadCollectList();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this, R.id.ib_finish, R.id.tv_collect_store_edit);
    }

    private void loadCollectList() {
        sendRequest(collectRequest);
    }

    private void cancelCollect() {
        sendRequest(cancelRequest);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
            case R.id.tv_collect_store_edit:
                // The adapter flag, a redraw, the local flag and the button caption change
                // together so they stay in agreement.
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
    public void onError(VolleyError error) {
        super.onError(error);
        // Undoes the load-more increment; page 1 is left alone because a refresh never incremented
        // it.
        if (page != 1) {
            page--;
        }
    }

    @Override
    public void onResponse(Object response) {
        // Stops the refresh indicator for every response type, including cancel responses.
        viewDelegate.stopRefreshing();
        if (response instanceof CollectStoreResponse) {
            CollectStoreResponse collectStoreResponse = (CollectStoreResponse) response;
            // Code "0" marks success; any other code leaves both the list and the page unchanged.
            if (collectStoreResponse.getCode().equals("0")) {
                if (page == 1) {
                    collectList.clear();
                }
                collectList.addAll(collectStoreResponse.getCollectStoreObject().getList());
                // An empty page steps the counter back. On an empty first page this leaves page at
                // 0, so the next load-more asks for page 1 again.
                if (collectStoreResponse.getCollectStoreObject().getList().size() == 0) {
                    page--;
                }
                adapter.notifyDataSetChanged();
            }
        } else if (response instanceof CancelCollectRespose) {
            CancelCollectRespose respose = (CancelCollectRespose) response;
            if (respose.getCode().equals("0")) {
                // Removes the row by the index stored when the event arrived, so the list must
                // keep its order until this response comes back.
                collectList.remove(removePosition);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(this, respose.getMsg());
            }
        }
    }

    /**
     * Delivered by EventBus when a CancelCollectStoreEvent is posted. It stores the row index for
     * onResponse and sends a cancel request of type "store" for the event's store id.
     */
    @Subscribe
    public void onCancelCollectEvent(CancelCollectStoreEvent event) {
        removePosition = event.getIndex();
        cancelRequest.setType("store");
        cancelRequest.setItem_id(event.getStoreId());
        cancelCollect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
