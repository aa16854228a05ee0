/*
 * Sends the current payment password and a new one. The shared request base receives them as a
 * parameter map, together with the relative path string and a reply class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.SetPayPasswordResponse;

import java.util.HashMap;

/**
 * 通过原支付密码修改支付密码网络请求
 */
public class ChangePayPdByOldRequest extends BaseRequest {

    private String password;
    private String oldpassword;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOldpassword(String oldpassword) {
        this.oldpassword = oldpassword;
    }

    public ChangePayPdByOldRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("password", password);
        map.put("oldpassword", oldpassword);
        return map;
    }

    @Override
    protected String getField() {
        return "Member/changePaypassword";
    }

    @Override
    protected Class<?> getBean() {
        // The reply is parsed into SetPayPasswordResponse rather than a class named after this
        // request, so a listener that branches on the reply type sees SetPayPasswordResponse.
        return SetPayPasswordResponse.class;
    }
}
