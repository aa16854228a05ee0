/*
 * Goods category reply: Gson fills getgCateGoryObject from the JSON key "data" via
 * @SerializedName, so the getter name getGetgCateGoryObject plays no part in parsing.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.GetgCateGoryObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 获得商品分类
 */

public class GetgCateGoryResponse extends BaseResponse {
    @SerializedName("data")
    private GetgCateGoryObject getgCateGoryObject;

    public GetgCateGoryObject getGetgCateGoryObject() {
        return getgCateGoryObject;
    }

    public void setGetgCateGoryObject(GetgCateGoryObject getgCateGoryObject) {
        this.getgCateGoryObject = getgCateGoryObject;
    }
}
