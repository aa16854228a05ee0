/*
 * Mutable event of an order number and a price. The price is a string, so the receiver parses it
 * before any arithmetic or comparison.
 */
package com.tordarel.project.eventbean;

/**
 * 去支付：订单号与应付金额
 */
public class PayOrderEvent {
    private String orderSn;
    private String orderPrice;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }
}
