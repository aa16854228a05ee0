/*
 * Payment signature reply; @SerializedName maps "data" to a PayObject, which getPayObject returns
 * unchanged and which stays null when the key is missing.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.PayObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 分享余额支付获取签名
 */

public class PayResponse extends BaseResponse {

    @SerializedName("data")
    private PayObject payObject;


    public PayObject getPayObject() {
        return payObject;
    }

    public void setPayObject(PayObject payObject) {
        this.payObject = payObject;
    }

}
