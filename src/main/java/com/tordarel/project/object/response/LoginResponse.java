/*
 * Login reply: @SerializedName reads the JSON "data" object into a LoginObject, exposed through
 * getLoginObject and null if the key is absent.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.LoginObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 微信登陆，密码登陆接口返回字段
 */

public class LoginResponse extends BaseResponse {

    @SerializedName("data")
    private LoginObject loginObject;


    public LoginObject getLoginObject() {
        return loginObject;
    }

    public void setLoginObject(LoginObject loginObject) {
        this.loginObject = loginObject;
    }
}
