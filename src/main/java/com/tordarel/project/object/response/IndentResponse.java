/*
 * Order list reply; the "data" key is read into a single IndentObject through @SerializedName, and
 * getIndentObject returns it unchanged.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.IndentObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 获得订单列表
 */
public class IndentResponse extends BaseResponse {


    @SerializedName("data")
    private IndentObject indentObject;


    public IndentObject getIndentObject() {
        return indentObject;
    }

    public void setIndentObject(IndentObject indentObject) {
        this.indentObject = indentObject;
    }
}
