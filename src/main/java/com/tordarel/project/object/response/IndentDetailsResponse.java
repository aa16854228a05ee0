/*
 * Order detail reply: Gson fills indentDetailsObject from the JSON key "data" as set by
 * @SerializedName, and leaves it null when the key is missing.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.IndentDetailsObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 获得订单详情的返回
 */

public class IndentDetailsResponse extends BaseResponse {
    @SerializedName("data")
    private IndentDetailsObject indentDetailsObject;

    public IndentDetailsObject getIndentDetailsObject() {
        return indentDetailsObject;
    }

    public void setIndentDetailsObject(IndentDetailsObject indentDetailsObject) {
        this.indentDetailsObject = indentDetailsObject;
    }
}
