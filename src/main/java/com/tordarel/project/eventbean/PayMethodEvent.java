/*
 * Mutable event pairing a payment method id with a store id. Both are strings with no checks, so
 * either may be null when delivered.
 */
package com.tordarel.project.eventbean;

/**
 * 确认订单：所选支付方式的 id 与店铺 id
 */
public class PayMethodEvent {
    private String payMethodId;
    private String storeId;

    public String getPayMethodId() {
        return payMethodId;
    }

    public void setPayMethodId(String payMethodId) {
        this.payMethodId = payMethodId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
