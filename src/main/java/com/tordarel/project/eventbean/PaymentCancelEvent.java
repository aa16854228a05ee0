/*
 * Has the same order id shape as CancelOrderEvent but is read-only through this class.
 */
package com.tordarel.project.eventbean;

/**
 * 取消订单：订单 id
 */
public class PaymentCancelEvent {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
