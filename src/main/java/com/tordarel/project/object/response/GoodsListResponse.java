/*
 * Goods list reply: "data" is read into a GoodsListShowObject, whose own list comes from the
 * nested key "list", so the items sit at data.list in the JSON.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.GoodsListShowObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 获得商品列表的返回
 */

public class GoodsListResponse extends BaseResponse{

    @SerializedName("data")
    private GoodsListShowObject goodsListShowObject;

    public GoodsListShowObject getGoodsListShowObject() {
        return goodsListShowObject;
    }

    public void setGoodsListShowObject(GoodsListShowObject goodsListShowObject) {
        this.goodsListShowObject = goodsListShowObject;
    }
}
