/*
 * Response type that extends BaseResponse and adds one VerificationLogin, which Gson fills from
 * the JSON key data rather than from the field's own name.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.VerificationLogin;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class VerificationLoginResponse extends BaseResponse {

    @SerializedName(value = "data")
    private VerificationLogin verificationLogin;

    public VerificationLogin getVerificationLogin() {
        return verificationLogin;
    }

    public void setVerificationLogin(VerificationLogin verificationLogin) {
        this.verificationLogin = verificationLogin;
    }
}
