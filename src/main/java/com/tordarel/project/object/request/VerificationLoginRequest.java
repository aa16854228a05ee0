/*
 * Logs in with a mobile number and a verification code instead of a password, passing both to the
 * shared request base with the relative path string and VerificationLoginResponse as the reply
 * class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.VerificationLoginResponse;

import java.util.HashMap;

/**
 * 验证码登录网络请求
 */
public class VerificationLoginRequest extends BaseRequest {

    private String mobile;
    private String code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public VerificationLoginRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        // Uses the same keys as RegisterRequest; only the path string below tells the two calls
        // apart. Both values are null when unset.
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        return map;
    }

    @Override
    protected String getField() {
        return "index/smsLogin";
    }

    @Override
    protected Class<?> getBean() {
        return VerificationLoginResponse.class;
    }
}
