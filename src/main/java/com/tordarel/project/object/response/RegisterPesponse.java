/*
 * Response type that extends BaseResponse and adds one RegisterObject, which Gson fills from the
 * JSON key data through the annotated field below.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.RegisterObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class RegisterPesponse extends BaseResponse {

    @SerializedName(value = "data")
    private RegisterObject registerObject;

    public RegisterObject getRegisterObject() {
        return registerObject;
    }

    public void setRegisterObject(RegisterObject registerObject) {
        this.registerObject = registerObject;
    }
}
