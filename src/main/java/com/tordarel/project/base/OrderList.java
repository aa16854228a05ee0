package com.tordarel.project.base;

/**
 * One goods option in a list: goods and spec ids, name, image, two spec values, price, stock and
 * deposit percent, all read-only strings.
 */
public class OrderList {
    private String goods_id;
    private String spec_id;
    private String goods_name;
    private String default_image;
    private String spec_1;
    private String spec_2;
    private String price;
    /**
     * stock is a string, so compare it numerically only after parsing. As text, "9" sorts after
     * "10".
     */
    private String stock;
    private String deposit_percent;

    public String getGoods_id() {
        return goods_id;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getDefault_image() {
        return default_image;
    }

    public String getSpec_1() {
        return spec_1;
    }

    public String getSpec_2() {
        return spec_2;
    }

    public String getPrice() {
        return price;
    }

    public String getStock() {
        return stock;
    }

    public String getDeposit_percent() {
        return deposit_percent;
    }
}
