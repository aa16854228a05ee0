/*
 * Response type that extends BaseResponse and adds one RechargeApObject, which Gson fills from the
 * JSON key data; the getter and setter expose it unchanged.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.RechargeApObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class RechargeApResponse extends BaseResponse {

    @SerializedName(value = "data")
    private RechargeApObject rechargeApObject;

    public RechargeApObject getRechargeApObject() {
        return rechargeApObject;
    }

    public void setRechargeApObject(RechargeApObject rechargeApObject) {
        this.rechargeApObject = rechargeApObject;
    }
}
