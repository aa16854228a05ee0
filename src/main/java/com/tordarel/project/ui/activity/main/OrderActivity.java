/*
 * Lists the user's orders page by page and opens a detail screen for a tapped order. pageNo is
 * shared by load-more, refresh, error and reply handling. It is raised before a next-page request
 * and lowered again when that page comes back empty or fails, so the next load-more asks for the
 * same page. Refresh clears the list and starts again from page 1.
 */
package com.tordarel.project.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.adapter.PreOrderAdapter;
import app.ui.OrderDelegate;

import app.recycler.BaseRecyclerAdapter;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.base.OrderList;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.request.OrderRequest;
import com.tordarel.project.object.response.OrderResponse;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.util.ToastUtil;

import java.util.ArrayList;

public class OrderActivity extends ActivityPresenter<OrderDelegate> implements OnLoadMoreListener, OnRefreshListener {

    private PreOrderAdapter orderAdapter;
    private OrderRequest orderRequest;

    /**
     * Backs orderAdapter. Each successful reply appends to it, and only onRefresh clears it.
     */
    private ArrayList<OrderList> orders = new ArrayList<>();
    private int pageNo = 1;

    @Override
    protected Class<OrderDelegate> getViewClass() {
        return OrderDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.setupActionBar(getSupportActionBar(), false);
        orderRequest = new OrderRequest(this, this);

        viewDelegate.setListeners(this, this);
        orderAdapter = new PreOrderAdapter(this, R.layout.item_order, imageLoader, orders);
        viewDelegate.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(OrderActivity.this, OrderDetailActivity.class);
                // These extra keys are the ones OrderDetailActivity reads to load the goods and
                // spec.
                intent.putExtra("good_id", orders.get(position).getGoods_id());
                intent.putExtra("spec_id", orders.get(position).getSpec_id());
                startActivity(intent);
            }
        });

        orderRequest.setP(pageNo);
        requestOrders();
        showLoading();
    }

    @Override
    public void onResponse(Object object) {
        // The loading and refresh indicators stop for every reply, before its type or code is
        // checked.
        hideLoading();
        viewDelegate.refreshFinished();
        if (object instanceof OrderResponse) {
            OrderResponse response = (OrderResponse) object;
            if (response.getCode().equals("0")) {
                orders.addAll(response.getOrderBase().getList());
                orderAdapter.notifyDataSetChanged();
                // An empty page means there is no more data. For example, after page 3 is loaded,
                // load-more asks for page 4, gets nothing, and pageNo goes back to 3.
                if (response.getOrderBase().getList().size() == 0) {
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
        viewDelegate.refreshFinished();
        // A failed first-page request keeps pageNo at 1, while a failed page 4 request sets it
        // back to 3.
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
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
        }
    }

    private void requestOrders() {
        sendRequest(orderRequest);
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        orderRequest.setP(pageNo);
        requestOrders();
    }

    @Override
    public void onRefresh() {
        // The list is cleared and the adapter told at once, so the old rows disappear before the
        // page 1 reply arrives.
        orders.clear();
        orderAdapter.notifyDataSetChanged();
        pageNo = 1;
        orderRequest.setP(pageNo);
        requestOrders();
    }
}
