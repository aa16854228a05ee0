/*
 * Lists orders with status "accepted" in a paged, load-more list, and lets the user open an
 * order's details, remind the seller to ship or cancel a payment. Three request objects use this
 * fragment as their callback, and onResponse dispatches on the response type. onLoadMore advances
 * pageNumber before it sends. The number is moved back when a later page returns empty, fails or
 * returns a non-"0" code, so the next load asks for the same page again. Remind and cancel actions
 * arrive as EventBus events, registered in onActivityCreated and unregistered in onDestroy.
 */
package com.tordarel.project.fragment.personal;

import app.adapter2.IndentListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.base.IndentObjectBase;
import com.tordarel.project.eventbean.RemindDeliveryEvent;
import com.tordarel.project.eventbean.PaymentCancelEvent;
import com.tordarel.project.framework.presenter.BasePresenter;
import com.tordarel.project.object.request.DeliveryRequest;
import com.tordarel.project.object.request.IndentRequest;
import com.tordarel.project.object.request.PaymentCancelRequest;
import com.tordarel.project.object.response.DeliveryResponse;
import com.tordarel.project.object.response.IndentResponse;
import com.tordarel.project.object.response.PaymentCancelResponse;
import com.tordarel.project.ui.activity.personal.IndentDetailsActivity;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.util.ToastUtil;

import app.recycler.BaseRecyclerAdapter;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import app.view.AcceptedIndentDelegate;

import java.util.ArrayList;

public class AcceptedIndentFragment extends BasePresenter<AcceptedIndentDelegate> implements OnLoadMoreListener {

    private IndentRequest indentRequest;

    private DeliveryRequest deliveryRequest;

    private PaymentCancelRequest paymentCancelRequest;

    /**
     * One-based page sent as P; page 1 means the response replaces the list instead of appending
     * to it.
     */
    private int pageNumber = 1;

    private IndentListAdapter adapter;

    /**
     * Handed to the adapter by reference and mutated in place before each notify, so the adapter
     * sees new orders without being rebuilt.
     */
    private ArrayList<IndentObjectBase> indentList = new ArrayList<>();

    @Override
    protected Class<AcceptedIndentDelegate> getViewClass() {
        return AcceptedIndentDelegate.class;
    }

    @Override
    public void onResponse(Object response) {
        // Both indicators are cleared for every response type, so a delivery or cancel reply also
        // ends a pending load-more.
        hideLoading();
        viewDelegate.stopLoadMore();
        if (response instanceof IndentResponse) {
            IndentResponse indentResponse = (IndentResponse) response;
            if (indentResponse.getCode().equals("0")) {
                // Empty page: on page 1 the list is emptied so stale orders disappear. On a later
                // page, e.g. pageNumber 3 with no orders, it drops back to 2 so the next load-more
                // asks for 3 again, and no notify is needed because the list is unchanged.
                if (indentResponse.getIndentObject().getOrders() == null || indentResponse.getIndentObject().getOrders().size() == 0) {
                    if (pageNumber == 1) {
                        indentList.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        pageNumber--;
                        return;
                    }

                } else {
                    if (pageNumber == 1) {
                        indentList.clear();
                    }
                    indentList.addAll(indentResponse.getIndentObject().getOrders());
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A non-"0" code leaves page 1 as it is, but rolls a later page back just as an
                // empty page does.
                if (pageNumber != 1) {
                    pageNumber--;
                }
                ToastUtil.show(getActivity(), indentResponse.getMsg());
            }
        } else if (response instanceof DeliveryResponse) {
            DeliveryResponse deliveryResponse = (DeliveryResponse) response;
            if (deliveryResponse.getCode().equals("0")) {
                ToastUtil.show(getActivity(), "成功提醒卖家发货");
            } else {
                ToastUtil.show(getActivity(), deliveryResponse.getMsg());
            }
        } else if (response instanceof PaymentCancelResponse) {
            PaymentCancelResponse cancelResponse = (PaymentCancelResponse) response;
            if (cancelResponse.getCode().equals("0")) {
                ToastUtil.show(getActivity(), cancelResponse.getMsg());
                // Resends the order request as it currently stands, including the page last set
                // with setP.
                requestIndents();
            } else {
                ToastUtil.show(getActivity(), cancelResponse.getMsg());
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // Network failures roll the page back in the same way as an error code.
        if (pageNumber != 1) {
            pageNumber--;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {  // 视图重建时 onActivityCreated 会再次执行
            EventBus.getDefault().register(this);
        }
        indentRequest = new IndentRequest(getActivity(), this);
        deliveryRequest = new DeliveryRequest(getActivity(),this);
        paymentCancelRequest=new PaymentCancelRequest(getActivity(),this);
        viewDelegate.setLoadMoreListener(this);
        adapter = new IndentListAdapter(getActivity(), R.layout.item_indent, indentList, imageLoader);
        viewDelegate.setAdapter(adapter);
        // Status and page must be set before the first requestIndents; later calls change only P.
        indentRequest.setOrder_status("accepted");
        indentRequest.setP(pageNumber);
        requestIndents();
        showLoading();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), IndentDetailsActivity.class);
                intent.putExtra("order_id", indentList.get(position).getOrder_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Any hide or show change resets to page 1 and refetches, so the response replaces the
        // list.
        pageNumber = 1;
        indentRequest.setOrder_status("accepted");
        indentRequest.setP(pageNumber);
        requestIndents();
    }

    private void requestIndents() {
        sendRequest(indentRequest);
    }
    private void requestDelivery(){
        sendRequest(deliveryRequest);
    }
    private void requestPaymentCancel(){
        sendRequest(paymentCancelRequest);
    }

    @Override
    public void onLoadMore() {
        pageNumber++;
        indentRequest.setP(pageNumber);
        requestIndents();
    }
    @Subscribe
    public void onDeliveryEvent(RemindDeliveryEvent event){
        deliveryRequest.setOrder_id(event.getOrderId());
        requestDelivery();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPaymentCancelEvent(PaymentCancelEvent event){
        paymentCancelRequest.setOrder_id(event.getOrderId());
        requestPaymentCancel();
    }
}
