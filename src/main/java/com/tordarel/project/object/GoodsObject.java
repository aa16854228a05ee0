package com.tordarel.project.object;

public class GoodsObject {
    private String goods_id;

    public String getGoods_id() {
        return goods_id;
    }
}
