/*
 * Goods detail reply; @SerializedName binds the JSON "data" object to goodsDetails, a
 * GoodsDetailsObject, which stays null if the key is missing.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.GoodsDetailsObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 获得商品详情的返回
 */

public class GoodsDetailsResponse extends BaseResponse {
    @SerializedName("data")
    private GoodsDetailsObject goodsDetails;

    public GoodsDetailsObject getGoodsDetails() {
        return goodsDetails;
    }

    public void setGoodsDetails(GoodsDetailsObject goodsDetails) {
        this.goodsDetails = goodsDetails;
    }
}
