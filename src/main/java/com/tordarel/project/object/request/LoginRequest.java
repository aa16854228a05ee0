/*
 * Logs in with a mobile number and password, handing both to the shared request base as a
 * parameter map along with the relative path string and LoginResponse as the reply class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.LoginResponse;

import java.util.HashMap;

/**
 * 密码登录网络请求
 */
public class LoginRequest extends BaseRequest {

    private String mobile;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public LoginRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        // Built on each call with both keys always present, so a missing value is sent as null.
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        return map;
    }

    @Override
    protected String getField() {
        return "index/login";
    }

    @Override
    protected Class<?> getBean() {
        return LoginResponse.class;
    }
}
