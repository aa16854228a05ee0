/*
 * Payment reply; @SerializedName maps the "data" object to a PayWXObject, which stays null if the
 * key is absent and is returned unchanged by its getter.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.PayWXObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 微信支付
 */

public class PayWXResponse extends BaseResponse {

    @SerializedName("data")
    private PayWXObject payWXObject;


    public PayWXObject getPayWXObject() {
        return payWXObject;
    }

    public void setPayWXObject(PayWXObject payWXObject) {
        this.payWXObject = payWXObject;
    }
}
