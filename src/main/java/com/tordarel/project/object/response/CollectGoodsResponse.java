/*
 * Reply to a goods collect call; @SerializedName("data") binds the JSON data object to
 * collectGoodsObject, so the field can be renamed without breaking parsing.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.CollectGoodsObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 收藏返回
 */

public class CollectGoodsResponse extends BaseResponse {
    @SerializedName("data")
    private CollectGoodsObject collectGoodsObject;

    public CollectGoodsObject getCollectGoodsObject() {
        return collectGoodsObject;
    }

    public void setCollectGoodsObject(CollectGoodsObject collectGoodsObject) {
        this.collectGoodsObject = collectGoodsObject;
    }
}
