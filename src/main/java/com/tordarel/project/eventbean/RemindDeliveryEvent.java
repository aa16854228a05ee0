/*
 * Holds a single order id string, which stays null until setOrderId is called.
 */
package com.tordarel.project.eventbean;

/**
 * 提醒发货：订单 id
 */
public class RemindDeliveryEvent {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
