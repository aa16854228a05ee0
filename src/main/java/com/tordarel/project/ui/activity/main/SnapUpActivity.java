/*
 * Flash-sale list with pull-to-refresh and load-more paging. pageNo holds the last requested page:
 * onLoadMore advances it, and onRefresh resets it to 1 and empties the list. onResponse and
 * onError step it back when a page comes back empty or fails, so the next load-more asks for that
 * page again. Each successful page is appended to snapUps, which the adapter displays. Tapping a
 * row opens the detail screen with the item's goods and spec ids.
 */
package com.tordarel.project.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.adapter.SnapUpAdapter;
import app.recycler.BaseRecyclerAdapter;
import app.ui.SnapUpDelegate;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.base.SnapUpBase;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.request.SnapUpRequest;
import com.tordarel.project.object.response.SnapUpResponse;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.util.ToastUtil;

import java.util.ArrayList;

/**
 * 限时抢购列表：分页加载，点击进入抢购详情
 */
public class SnapUpActivity extends ActivityPresenter<SnapUpDelegate> implements OnLoadMoreListener, OnRefreshListener {

    private SnapUpAdapter snapUpAdapter;
    private SnapUpRequest snapUpRequest;

    private ArrayList<SnapUpBase> snapUps = new ArrayList<>();
    private int pageNo = 1;

    @Override
    protected Class<SnapUpDelegate> getViewClass() {
        return SnapUpDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.setupActionBar(getSupportActionBar(), false);
        // A single request instance is reused; only its page number changes between sends.
        snapUpRequest = new SnapUpRequest(this, this);

        viewDelegate.setListeners(this, this);
        snapUpAdapter = new SnapUpAdapter(this, R.layout.item_snap_up, imageLoader, snapUps);
        viewDelegate.setAdapter(snapUpAdapter);
        snapUpAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(SnapUpActivity.this, SnapUpDetailActivity.class);
                intent.putExtra("good_id", snapUps.get(position).getGoods_id());
                intent.putExtra("spec_id", snapUps.get(position).getSpec_id());
                startActivity(intent);
            }
        });

        // The first page is requested directly here, not through onRefresh.
        snapUpRequest.setP(pageNo);
        sendRequest(snapUpRequest);
    }

    @Override
    public void onResponse(Object object) {
        // Stops the refresh indicator on every response, successful or not.
        viewDelegate.stopRefreshing();
        if (object instanceof SnapUpResponse) {
            SnapUpResponse response = (SnapUpResponse) object;
            if (response.getCode().equals("0")) {
                snapUps.addAll(response.getSnapUpObject().getList());
                snapUpAdapter.notifyDataSetChanged();
                // An empty page means there is no more data; stepping back makes the next
                // load-more repeat the same page number instead of skipping past it.
                if (response.getSnapUpObject().getList().size() == 0) {
                    pageNo--;
                }
            } else {
                ToastUtil.show(this, response.getMsg());
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        viewDelegate.stopRefreshing();
        // For example, if page 3 fails, pageNo drops to 2, so the next load-more asks for 3 again;
        // a failed first page keeps 1.
        if (pageNo != 1) {
            pageNo--;
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this, R.id.ib_finish);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ib_finish) {
            finish();
        }
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        snapUpRequest.setP(pageNo);
        sendRequest(snapUpRequest);
    }

    @Override
    public void onRefresh() {
        // Cleared before the request, so the first page replaces the old rows instead of being
        // appended to them.
        snapUps.clear();
        snapUpAdapter.notifyDataSetChanged();
        pageNo = 1;
        snapUpRequest.setP(pageNo);
        sendRequest(snapUpRequest);
    }
}
