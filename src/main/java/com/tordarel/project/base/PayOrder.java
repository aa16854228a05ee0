package com.tordarel.project.base;

/**
 * Holds only an order amount, kept as a string and never set by this class.
 */
public class PayOrder {
    private String order_amount;

    public String getOrder_amount() {
        return order_amount;
    }
}
