/*
 * One goods line for order confirmation: record id, name, image, specification, stock, price and
 * quantity. Every value, stock, price and quantity included, is a String, so callers must parse
 * numbers themselves.
 */
package com.tordarel.project.object;

public class IndentAffirmGoodsContent {
    private String rec_id;
    private String goods_name;
    private String goods_image;
    private String specification;
    private String stock;
    private String price;
    private String quantity;

    public String getRec_id() {
        return rec_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getSpecification() {
        return specification;
    }

    public String getStock() {
        return stock;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }
}
