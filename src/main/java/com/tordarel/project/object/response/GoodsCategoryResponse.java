/*
 * Reply for goods category data and the reply type GoodsCategoryRequest names; the "data" key is
 * read into a GoodsCategoryObject via @SerializedName.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.GoodsCategoryObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 点击商品种类返回
 */
public class GoodsCategoryResponse extends BaseResponse {
    @SerializedName("data")
    private GoodsCategoryObject goodsCategoryObject;

    public GoodsCategoryObject getGoodsCategoryObject() {
        return goodsCategoryObject;
    }

    public void setGoodsCategoryObject(GoodsCategoryObject goodsCategoryObject) {
        this.goodsCategoryObject = goodsCategoryObject;
    }
}
