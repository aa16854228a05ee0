/*
 * Reply for the order confirm page: @SerializedName maps "data" to an IndentAffirmObject, which
 * the getter returns unchanged and which is null if the key is absent.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.IndentAffirmObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 获得确认订单页面的返回
 */

public class IndentAffirmResponse extends BaseResponse {
    @SerializedName("data")
    private IndentAffirmObject indentAffirmObject;

    public IndentAffirmObject getIndentAffirmObject() {
        return indentAffirmObject;
    }

    public void setIndentAffirmObject(IndentAffirmObject indentAffirmObject) {
        this.indentAffirmObject = indentAffirmObject;
    }
}
