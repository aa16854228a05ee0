package com.tordarel.project.base;

public class RefundAndAfterGoodsBase {
    private String goods_id;
    private String goods_name;
    private String goods_iamge;
    private String spec_1;
    private String spec_2;
    private String price;
    private String quantity;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_iamge() {
        return goods_iamge;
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

    public String getQuantity() {
        return quantity;
    }
}
