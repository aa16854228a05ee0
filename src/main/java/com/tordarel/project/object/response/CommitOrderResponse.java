/*
 * Reply to an order commit: the key "data" holds a CommitOrderObject bound by @SerializedName, and
 * callers read it through getCommitOrderObject.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.CommitOrderObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 提交订单的返回
 */

public class CommitOrderResponse extends BaseResponse {

    @SerializedName("data")
    private CommitOrderObject commitOrderObject;

    public CommitOrderObject getCommitOrderObject() {
        return commitOrderObject;
    }

    public void setCommitOrderObject(CommitOrderObject commitOrderObject) {
        this.commitOrderObject = commitOrderObject;
    }
}
