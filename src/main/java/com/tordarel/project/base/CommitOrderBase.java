package com.tordarel.project.base;

/**
 * Result of committing an order: order number, amount and payment method, all as read-only
 * strings.
 */
public class CommitOrderBase {
    private String order_sn;
    private String order_amount;
    private String pay_method;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getPay_method() {
        return pay_method;
    }
}
