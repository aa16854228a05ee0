/*
 * Shows a paged list of orders with status "pending" and lets the user cancel or pay for one.
 * onActivityCreated builds the list request and an adapter over the shared orders list; each load
 * goes out through sendRequest and its reply returns to onResponse. Page 1 replaces the list and
 * later pages append to it. The page counter is raised before a load-more and lowered again when
 * that page comes back empty, with a non-zero code, or as an error, so it stays on the last page
 * actually shown. Cancel and pay requests arrive as EventBus events, and a successful cancel
 * reloads from page 1.
 */
package com.tordarel.project.fragment.personal;

import app.adapter2.IndentListAdapter;

import app.recycler.BaseRecyclerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import app.view.PendingIndentDelegate;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.base.IndentObjectBase;
import com.tordarel.project.eventbean.PayOrderEvent;
import com.tordarel.project.eventbean.CancelOrderEvent;
import com.tordarel.project.framework.presenter.BasePresenter;
import com.tordarel.project.object.request.IndentRequest;
import com.tordarel.project.object.request.PaymentCancelRequest;
import com.tordarel.project.object.response.IndentResponse;
import com.tordarel.project.object.response.PaymentCancelResponse;
import com.tordarel.project.ui.activity.main.PayActivity;
import com.tordarel.project.ui.activity.personal.IndentDetailsActivity;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.util.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class PendingIndentFragment extends BasePresenter<PendingIndentDelegate> implements OnLoadMoreListener {
    /**
     * One-based page number sent with every list request; set back to 1 to reload from the top.
     */
    private int page = 1;

    private IndentRequest indentRequest;
    private IndentListAdapter adapter;
    private PaymentCancelRequest cancelRequest;

    /**
     * The adapter is built over this same list, so it is changed in place with clear and addAll
     * and then notified, never replaced.
     */
    private ArrayList<IndentObjectBase> orders = new ArrayList<>();

    @Override
    protected Class<PendingIndentDelegate> getViewClass() {
        return PendingIndentDelegate.class;
    }

    @Override
    public void onResponse(Object object) {
        hideLoading();
        // Ends the load-more indicator for every reply, including cancel replies.
        viewDelegate.stopLoadMore();
        if (object instanceof IndentResponse) {
            IndentResponse response = (IndentResponse) object;
            if (response.getCode().equals("0")) {
                // Null or empty orders on page 1 means nothing is pending, so the list is emptied.
                // On a later page it means the end was reached and page steps back. Example: pages
                // 1 and 2 are shown, load-more sets 3, the empty reply returns it to 2, and the
                // next load-more asks for 3 again.
                if (response.getIndentObject().getOrders() == null || response.getIndentObject().getOrders().size() == 0) {
                    if (page == 1) {
                        orders.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        page--;
                    }
                    return;
                }
                // Page 1 replaces everything shown; any later page is appended after it.
                if (page == 1)
                    orders.clear();
                orders.addAll(response.getIndentObject().getOrders());
                adapter.notifyDataSetChanged();
            } else {
                // Undoes the increment from onLoadMore so the failed page can be requested again;
                // page 1 is never lowered.
                if (page != 1) page--;
                ToastUtil.show(getActivity(), response.getMsg());
            }
            return;
        }
        if (object instanceof PaymentCancelResponse) {
            PaymentCancelResponse response = (PaymentCancelResponse) object;
            if (response.getCode().equals("0")) {
                ToastUtil.show(getActivity(), response.getMsg());
                // A successful cancel restarts the list from page 1, so the whole list is reloaded
                // without the cancelled order.
                page = 1;
                indentRequest.setP(page);
                loadOrders();
            } else {
                ToastUtil.show(getActivity(), response.getMsg());
            }
            return;
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        // Same rollback as a non-zero code, so a network failure during load-more does not skip a
        // page.
        if (page != 1) page--;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {  // 视图重建时 onActivityCreated 会再次执行
            EventBus.getDefault().register(this);
        }
        // Both requests are built with this fragment as the callback, which routes their replies
        // to onResponse and onError.
        indentRequest = new IndentRequest(getActivity(), this);
        cancelRequest = new PaymentCancelRequest(getActivity(), this);
        viewDelegate.setLoadMoreListener(this);
        adapter = new IndentListAdapter(getActivity(), R.layout.item_indent, orders, imageLoader);
        viewDelegate.setAdapter(adapter);
        indentRequest.setOrder_status("pending");
        indentRequest.setP(page);
        loadOrders();
        showLoading();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), IndentDetailsActivity.class);
                // position indexes the shared orders list, which holds exactly the adapter's
                // items.
                intent.putExtra("order_id", orders.get(position).getOrder_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Raised before sending; onResponse or onError lowers it again if this page yields
        // nothing.
        page++;
        indentRequest.setP(page);
        loadOrders();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every visibility change resets to page 1, so the reply replaces the whole list.
        page = 1;
        indentRequest.setOrder_status("pending");
        indentRequest.setP(page);
        loadOrders();
    }

    private void loadOrders() {
        sendRequest(indentRequest);
    }

    private void cancelPayment() {
        sendRequest(cancelRequest);
    }

    @Subscribe
    public void onCancelOrderEvent(CancelOrderEvent event) {
        // The event's order id is set on the single reused cancel request just before it is sent.
        cancelRequest.setOrder_id(event.getOrderId());
        cancelPayment();
    }

    @Subscribe
    public void onPayEvent(PayOrderEvent event) {
        // The event's order number and price are passed unchanged as extras to the payment screen.
        String orderSn = event.getOrderSn();
        String orderPrice = event.getOrderPrice();
        Intent intent = new Intent(getActivity(), PayActivity.class);
        intent.putExtra("order_sn", orderSn);
        intent.putExtra("order_price", orderPrice);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
