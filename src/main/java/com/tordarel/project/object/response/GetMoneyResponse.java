/*
 * Withdrawal reply; the "data" object maps to getMoneyObject through @SerializedName, which ties
 * parsing to the key rather than to the field name.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.GetMoneyObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 我要提现 返回
 */

public class GetMoneyResponse extends BaseResponse {
    @SerializedName("data")
    private GetMoneyObject getMoneyObject;

    public GetMoneyObject getGetMoneyObject() {
        return getMoneyObject;
    }

    public void setGetMoneyObject(GetMoneyObject getMoneyObject) {
        this.getMoneyObject = getMoneyObject;
    }
}
