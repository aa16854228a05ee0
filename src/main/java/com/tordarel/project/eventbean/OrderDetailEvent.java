/*
 * Mutable event wrapping one order id string, the same shape as CancelOrderEvent.
 */
package com.tordarel.project.eventbean;

/**
 * 查看订单详情：订单 id
 */
public class OrderDetailEvent {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
