package com.tordarel.project.base;

public class ShoppingCartGoods {
    private String rec_id;
    private String goods_id;
    private String price;
    private String quantity;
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

    public void setLinlin(int linlin) {
        this.linlin = linlin;
    }
}
