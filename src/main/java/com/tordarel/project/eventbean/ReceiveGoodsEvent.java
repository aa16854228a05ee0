/*
 * Holds one order id string, null until setOrderId supplies it; the receiver reads it back through
 * the getter.
 */
package com.tordarel.project.eventbean;

/**
 * 确认收货：订单 id
 */
public class ReceiveGoodsEvent {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
