package com.tordarel.project.base;

import java.util.ArrayList;

/**
 * Read-only order summary: store logo and name, formatted status, total quantity, order amount,
 * shipping fee and goods. Its goods items are RefundAndAfterGoodsBase, so they carry the fields of
 * IndentObjectGoods and support Parcel writing.
 */
public class RefundAndAfterBase {
    private String store_logo;
    private String store_name;
    private String order_status_format;
    private String total_quantity;
    private String order_amount;
    private String shipping_fee;
    private ArrayList<RefundAndAfterGoodsBase> goods;

    public String getStore_logo() {
        return store_logo;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getOrder_status_format() {
        return order_status_format;
    }

    public String getTotal_quantity() {
        return total_quantity;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    /**
     * Returns the stored list itself, or null if it was never filled.
     */
    public ArrayList<RefundAndAfterGoodsBase> getGoods() {
        return goods;
    }
}
