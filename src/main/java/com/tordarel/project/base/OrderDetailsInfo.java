package com.tordarel.project.base;

/**
 * Read-only extra details for an order view: sales, activity intro, end time, residual money,
 * shipping time and deposit percent. All are strings, so any percentage or money math needs them
 * parsed first.
 */
public class OrderDetailsInfo {
    private String sales;
    private String activity_intro;
    private String end_time;
    private String residual_money;
    private String shipping_time;
    private String deposit_percent;

    public String getSales() {
        return sales;
    }

    public String getActivity_intro() {
        return activity_intro;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getResidual_money() {
        return residual_money;
    }

    public String getShipping_time() {
        return shipping_time;
    }

    public String getDeposit_percent() {
        return deposit_percent;
    }
}
