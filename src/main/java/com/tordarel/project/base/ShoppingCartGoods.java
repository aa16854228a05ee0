package com.tordarel.project.base;

/**
 * One goods entry in the cart: record id, goods id, price, quantity, name, image and two specs,
 * read through getters. Only quantity and linlin can be changed, and linlin has no getter.
 */
public class ShoppingCartGoods {
    private String rec_id;
    private String goods_id;
    private String price;
    private String quantity;
    private String goods_name;
    private String goods_image;
    private String spec_1;
    private String spec_2;
    private int linlin;

    public String getRec_id() {
        return rec_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Quantity stays a string, so a stepper must parse it, change it and write it back. For
     * example, "2" becomes "3".
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getSpec_1() {
        return spec_1;
    }

    public String getSpec_2() {
        return spec_2;
    }

    public void setLinlin(int linlin) {
        this.linlin = linlin;
    }
}
