/*
 * Response type that extends BaseResponse and adds one RefundAndAfterObject, which Gson fills from
 * the JSON key data rather than from the field's own name.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.RefundAndAfterObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class RefundAndAfterResponse extends BaseResponse {

    @SerializedName(value = "data")
    private RefundAndAfterObject refundAndAfterObject;

    public RefundAndAfterObject getRefundAndAfterObject() {
        return refundAndAfterObject;
    }

    public void setRefundAndAfterObject(RefundAndAfterObject refundAndAfterObject) {
        this.refundAndAfterObject = refundAndAfterObject;
    }
}
