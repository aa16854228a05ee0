/*
 * Read-only record of a collected goods item: id, name, default image, price and two spec names,
 * all held as strings.
 */
package com.tordarel.project.base;

public class CollectGoodsBase {
    private String goods_id;
    private String goods_name;
    private String default_image;
    /**
     * Price stays a String, so callers parse it before any arithmetic, and a non-numeric value
     * fails at that point.
     */
    private String price;
    private String spec_name_1;
    private String spec_name_2;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getDefault_image() {
        return default_image;
    }

    public String getPrice() {
        return price;
    }

    public String getSpec_name_1() {
        return spec_name_1;
    }

    public String getSpec_name_2() {
        return spec_name_2;
    }
}
