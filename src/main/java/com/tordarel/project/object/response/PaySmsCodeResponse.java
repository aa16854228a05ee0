/*
 * SMS code reply for payment; with no @SerializedName, Gson matches the field by its name, so the
 * code object is read from the key "data".
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.PaySmsCodeObject;
import com.tordarel.project.object.response.base.BaseResponse;

public class PaySmsCodeResponse extends BaseResponse {

    private PaySmsCodeObject data;

    public PaySmsCodeObject getData() {
        return data;
    }

    public void setData(PaySmsCodeObject data) {
        this.data = data;
    }
}
