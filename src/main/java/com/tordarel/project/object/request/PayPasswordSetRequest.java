/*
 * Sets up a payment password from five values: the login password, a verification code, the real
 * name, the new payment password and its repeat. The shared request base receives them as a
 * parameter map, with the relative path string and PayPasswordSetResponse as the reply class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.PayPasswordSetResponse;

import java.util.HashMap;

/**
 * 设置支付密码网络请求
 */
public class PayPasswordSetRequest extends BaseRequest {

    private String loginpassword;
    private String code;
    private String real_name;
    private String password;
    private String repassword;

    public void setLoginpassword(String loginpassword) {
        this.loginpassword = loginpassword;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRepassword(String repassword) {
        this.repassword = repassword;
    }

    public PayPasswordSetRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        // All five keys are always sent, null where a setter was skipped; password and repassword
        // are passed through as given, with no check here that they match.
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginpassword", loginpassword);
        map.put("code", code);
        map.put("real_name", real_name);
        map.put("password", password);
        map.put("repassword", repassword);
        return map;
    }

    @Override
    protected String getField() {
        return "Member/setPaypassword";
    }

    @Override
    protected Class<?> getBean() {
        return PayPasswordSetResponse.class;
    }
}
