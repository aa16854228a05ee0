/*
 * Shows one order's details and runs the actions offered for it: pay, cancel, remind delivery,
 * confirm receipt, refund an item and open the review screen. onCreate reads the order id from the
 * intent and requests the details; the details response stores the order and its goods, which the
 * click handlers later read. Each action fills its own request object and sends it. onResponse
 * tells the replies apart by type, shows the result and closes the screen after a successful
 * cancel or receipt confirmation. Refund requests arrive as RefundEvent over the EventBus, which
 * the activity listens to from onCreate until onDestroy.
 */
package com.tordarel.project.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.account.IndentDetailsDelegate;

import com.tordarel.project.R;
import com.tordarel.project.base.IndentDetailsGoods;
import com.tordarel.project.base.IndentDetailsOrder;
import com.tordarel.project.base.IndentObjectGoods;
import com.tordarel.project.eventbean.RefundEvent;
import com.tordarel.project.eventbean.TheGoodsCommentEvent;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.request.ConfirmGoodsRequest;
import com.tordarel.project.object.request.DeliveryRequest;
import com.tordarel.project.object.request.IndentDetailsRequest;
import com.tordarel.project.object.request.OrderRefundRequest;
import com.tordarel.project.object.request.PaymentCancelRequest;
import com.tordarel.project.object.response.ConfirmGoodsResponse;
import com.tordarel.project.object.response.DeliveryResponse;
import com.tordarel.project.object.response.IndentDetailsResponse;
import com.tordarel.project.object.response.OrderRefundResponse;
import com.tordarel.project.object.response.PaymentCancelResponse;
import com.tordarel.project.ui.activity.main.PayActivity;
import com.tordarel.project.util.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class IndentDetailsActivity extends ActivityPresenter<IndentDetailsDelegate> {

    private IndentDetailsRequest detailsRequest;
    /**
     * Order id from the intent's "order_id" extra; the details, confirm-receipt and refund
     * requests use it, while pay, cancel, remind and review take the id from the loaded order.
     */
    private String orderId;
    /**
     * Null until the details response arrives; the pay, cancel, remind and review handlers read
     * these fields.
     */
    private IndentDetailsOrder order;
    private List<IndentDetailsGoods> orderGoods;
    private PaymentCancelRequest paymentCancelRequest;
    private DeliveryRequest deliveryRequest;
    private OrderRefundRequest refundRequest;
    private ConfirmGoodsRequest confirmGoodsRequest;
    /**
     * Goods row index of the pending refund, marked as refunding when the refund succeeds.
     */
    private int refundPosition;

    @Override
    protected Class<IndentDetailsDelegate> getViewClass() {
        return IndentDetailsDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        viewDelegate.setupActionBar(getSupportActionBar(), false);
        detailsRequest = new IndentDetailsRequest(this, this);
        orderId = getIntent().getStringExtra("order_id");
        detailsRequest.setOrder_id(orderId);
        // The details request goes out before the other request objects are built; those are used
        // only from click and event handlers.
        loadDetails();
        paymentCancelRequest = new PaymentCancelRequest(this, this);
        deliveryRequest = new DeliveryRequest(this, this);
        refundRequest = new OrderRefundRequest(this, this);
        confirmGoodsRequest = new ConfirmGoodsRequest(this, this);
    }

    @Override
    public void onResponse(Object response) {
        if (response instanceof IndentDetailsResponse) {
            IndentDetailsResponse detailsResponse = (IndentDetailsResponse) response;
            if (detailsResponse.getCode().equals("0")) {
                // Order and goods are kept for the click handlers, and the view is filled from the
                // same details object.
                order = detailsResponse.getIndentDetailsObject().getOrder();
                orderGoods = detailsResponse.getIndentDetailsObject().getOrder_goods();
                viewDelegate.fillData(detailsResponse.getIndentDetailsObject(), imageLoader);
            } else {
                ToastUtil.show(this, detailsResponse.getMsg());
            }
        } else if (response instanceof PaymentCancelResponse) {
            PaymentCancelResponse paymentCancelResponse = (PaymentCancelResponse) response;
            if (paymentCancelResponse.getCode().equals("0")) {
                ToastUtil.show(this, paymentCancelResponse.getMsg());
                finish();
            } else {
                ToastUtil.show(this, paymentCancelResponse.getMsg());
            }
        } else if (response instanceof DeliveryResponse) {
            DeliveryResponse deliveryResponse = (DeliveryResponse) response;
            if (deliveryResponse.getCode().equals("0")) {
                ToastUtil.show(this, "成功提醒卖家发货");
            } else {
                ToastUtil.show(this, deliveryResponse.getMsg());
            }
        } else if (response instanceof OrderRefundResponse) {
            OrderRefundResponse refundResponse = (OrderRefundResponse) response;
            if (refundResponse.getCode().equals("0")) {
                ToastUtil.show(this, refundResponse.getMsg());
                // Only the row whose refund was requested is marked, and the screen stays open.
                viewDelegate.markRefunding(refundPosition);
            } else {
                ToastUtil.show(this, refundResponse.getMsg());
            }
        } else if (response instanceof ConfirmGoodsResponse) {
            ConfirmGoodsResponse goodsResponse = (ConfirmGoodsResponse) response;
            if (goodsResponse.getCode().equals("0")) {
                ToastUtil.show(this, goodsResponse.getMsg());
                finish();
            } else {
                ToastUtil.show(this, goodsResponse.getMsg());
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this, R.id.ib_finish,
                R.id.tv_payment_pay, R.id.tv_payment_delete,
                R.id.tv_delivery_remind,
                R.id.tv_the_goods_commit, R.id.tv_the_goods_round,
                R.id.tv_comments);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
            case R.id.tv_payment_pay:
                // The status must parse as an int and picks which amount is paid: 11 uses the
                // order amount, 12 the first amount and 22 the second amount. Any other status
                // sends an empty price.
                int payStatus = Integer.parseInt(order.getStatus());
                String orderSn = order.getOrder_sn();
                String orderPrice = "";
                switch (payStatus) {
                    case 11:
                        orderPrice = order.getOrder_amount();
                        break;
                    case 12:
                        orderPrice = order.getFirst_amount();
                        break;
                    case 22:
                        orderPrice = order.getSecond_amount();
                        break;
                }
                // PayActivity receives the order serial and the chosen price as string extras.
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("order_sn", orderSn);
                intent.putExtra("order_price", orderPrice);
                startActivity(intent);
                break;
            case R.id.tv_payment_delete:
                paymentCancelRequest.setOrder_id(order.getOrder_id());
                cancelPayment();
                break;
            case R.id.tv_delivery_remind:
                deliveryRequest.setOrder_id(order.getOrder_id());
                remindDelivery();
                break;
            case R.id.tv_the_goods_commit:
                // Uses the id from the intent, so it works even before the details response has
                // arrived.
                confirmGoodsRequest.setOrder_id(orderId);
                confirmGoods();
                break;
            case R.id.tv_comments:
                // Builds the parcelable that EstimateActivity reads under "estimate_goods": the
                // order id and, for each order item, a copy carrying only its goods id and name.
                TheGoodsCommentEvent commentEvent = new TheGoodsCommentEvent();
                commentEvent.setOrderId(order.getOrder_id());
                ArrayList<IndentObjectGoods> goodses = new ArrayList<>();
                for (int i = 0; i < orderGoods.size(); i++) {
                    IndentObjectGoods indentObjectGoods = new IndentObjectGoods();
                    indentObjectGoods.setGoods_id(orderGoods.get(i).getGoods_id());
                    indentObjectGoods.setGoods_name(orderGoods.get(i).getGoods_name());
                    goodses.add(indentObjectGoods);
                }
                commentEvent.setGoods(goodses);
                Intent estimateIntent = new Intent();
                estimateIntent.setClass(this, EstimateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("estimate_goods", commentEvent);
                estimateIntent.putExtras(bundle);
                startActivity(estimateIntent);
                break;
        }
    }

    @Subscribe
    public void onRefundEvent(RefundEvent event) {
        refundPosition = event.getIndex();
        refundRequest.setOrder_id(orderId);
        refundRequest.setGoods_id(event.getGoodsId());
        refundOrder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    private void loadDetails() {
        sendRequest(detailsRequest);
    }

    private void cancelPayment() {
        sendRequest(paymentCancelRequest);
    }

    private void remindDelivery() {
        sendRequest(deliveryRequest);
    }

    private void refundOrder() {
        sendRequest(refundRequest);
    }

    private void confirmGoods() {
        sendRequest(confirmGoodsRequest);
    }
}
