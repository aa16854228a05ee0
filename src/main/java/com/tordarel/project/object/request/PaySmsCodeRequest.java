/*
 * Parameterless request to smsCode/payPassword that names PaySmsCodeResponse as its response
 * class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.PaySmsCodeResponse;

import java.util.HashMap;

public class PaySmsCodeRequest extends BaseRequest{

    public PaySmsCodeRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    /**
     * Has no parameters of its own: null is returned, not an empty map, so any caller of getParams
     * must tolerate null here.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        return null;
    }

    @Override
    protected String getField() {
        return "smsCode/payPassword";
    }

    @Override
    protected Class<?> getBean() {
        return PaySmsCodeResponse.class;
    }
}
