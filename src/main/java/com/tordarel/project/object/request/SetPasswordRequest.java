/*
 * Sets a password through index/setPassword, with SetPasswordResponse as the response class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.SetPasswordResponse;

import java.util.HashMap;

public class SetPasswordRequest extends BaseRequest{

    private String password;

    public void setPassword(String password) {
        this.password = password;
    }

    public SetPasswordRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    /**
     * The string given to setPassword is placed under key password unchanged. A new map is built
     * from the current field on every call, and if setPassword was never called the value is null.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("password",password);
        return map;
    }

    @Override
    protected String getField() {
        return "index/setPassword";
    }

    @Override
    protected Class<?> getBean() {
        return SetPasswordResponse.class;
    }
}
