/*
 * Response type that extends BaseResponse and adds one RechargeWxObject, which Gson fills from the
 * JSON key data; the getter and setter expose it unchanged.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.RechargeWxObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class RechargeWxResponse extends BaseResponse {

    @SerializedName(value = "data")
    private RechargeWxObject rechargeWxObject;

    public RechargeWxObject getRechargeWxObject() {
        return rechargeWxObject;
    }

    public void setRechargeWxObject(RechargeWxObject rechargeWxObject) {
        this.rechargeWxObject = rechargeWxObject;
    }
}
