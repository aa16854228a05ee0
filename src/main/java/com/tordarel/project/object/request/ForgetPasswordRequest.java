/*
 * Resets a forgotten password from a mobile number, the new password and a verification code. All
 * three go to the shared request base as a parameter map, along with the relative path string and
 * ForgetPasswordResponse as the reply class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.ForgetPasswordResponse;

import java.util.HashMap;

/**
 * 忘记密码网络请求
 */
public class ForgetPasswordRequest extends BaseRequest {

    private String mobile;
    private String password;
    private String code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ForgetPasswordRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        // A new map is built per call with all three keys, each null if its setter was not called.
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("code", code);
        return map;
    }

    @Override
    protected String getField() {
        return "index/forgetPassword";
    }

    @Override
    protected Class<?> getBean() {
        return ForgetPasswordResponse.class;
    }
}
