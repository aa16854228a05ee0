/*
 * Sends a verification code together with a new payment password. The shared request base gets
 * these as a parameter map, plus the relative path string and ChangePayPdByCodeResponse as the
 * reply class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.ChangePayPdByCodeResponse;

import java.util.HashMap;

/**
 * 通过短信验证码修改支付密码网络请求
 */
public class ChangePayPdByCodeRequest extends BaseRequest {

    private String code;
    private String password;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public ChangePayPdByCodeRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        // Uses the same key names as ChangePasswordRequest and is told apart from it only by the
        // path string returned below. Both keys are always present, and null if unset.
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("password", password);
        return map;
    }

    @Override
    protected String getField() {
        return "Member/changePaypasswordByCode";
    }

    @Override
    protected Class<?> getBean() {
        return ChangePayPdByCodeResponse.class;
    }
}
