package com.tordarel.project.base;

/**
 * Read-only goods name, shipping time and sales, all strings. shipping_time is not parsed into a
 * date here.
 */
public class PreGoods {
    private String goods_name;
    private String shipping_time;
    private String sales;

    public String getGoods_name() {
        return goods_name;
    }

    public String getShipping_time() {
        return shipping_time;
    }

    public String getSales() {
        return sales;
    }
}
