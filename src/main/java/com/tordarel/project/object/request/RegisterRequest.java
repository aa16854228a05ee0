/*
 * Registers a mobile number with its verification code, passing both to the shared request base as
 * a parameter map, together with the relative path string and RegisterPesponse as the reply class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.RegisterPesponse;

import java.util.HashMap;

/**
 * 注册网络请求
 */
public class RegisterRequest extends BaseRequest {

    private String mobile;
    private String code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public RegisterRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        // Both keys are sent on every call, as null when unset; the map is rebuilt each time.
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        return map;
    }

    @Override
    protected String getField() {
        return "index/register";
    }

    @Override
    protected Class<?> getBean() {
        return RegisterPesponse.class;
    }
}
