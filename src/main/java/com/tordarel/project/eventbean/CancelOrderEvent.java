/*
 * Mutable event wrapping one order id string, null until set.
 */
package com.tordarel.project.eventbean;

/**
 * 取消订单：订单 id
 */
public class CancelOrderEvent {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
