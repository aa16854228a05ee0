package com.tordarel.project.object;

public class GoodsObject {
    private String goods_id;
    private String default_image;
    private String goods_name;
    private String spec_1;
    private String spec_2;
    private String price;
    private String sales;
    private String evaluation;

    public String getGoods_id() {
        return goods_id;
    }

    public String getDefault_image() {
        return default_image;
    }

    public String getGoods_name() {
        return goods_name;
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

    public String getSales() {
        return sales;
    }

    public String getEvaluation() {
        return evaluation;
    }
}
