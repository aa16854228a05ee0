package com.tordarel.project.base;

/**
 * Read-only header of one order's detail: ids, raw and formatted status, store name and logo,
 * payment name, several amounts and the add time. Every field is a String, and nothing here parses
 * or checks them.
 */
public class IndentDetailsOrder {
    private String order_id;
    private String order_sn;
    /**
     * status holds the raw value and order_status_format its display text. The two are kept
     * separately, and nothing here links them.
     */
    private String status;
    private String order_status_format;
    private String store_logo;
    private String store_name;
    private String payment_name;
    /**
     * goods_amount, order_amount, first_amount and second_amount are independent strings. This
     * class keeps no relation between them, so any sum or difference must be computed by the
     * caller after parsing.
     */
    private String goods_amount;
    private String order_amount;
    private String first_amount;
    private String second_amount;
    private String add_time;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStatus() {
        return status;
    }

    public String getOrder_status_format() {
        return order_status_format;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getFirst_amount() {
        return first_amount;
    }

    public String getSecond_amount() {
        return second_amount;
    }

    public String getAdd_time() {
        return add_time;
    }
}
