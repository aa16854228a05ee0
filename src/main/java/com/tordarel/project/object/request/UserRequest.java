/*
 * Request for member info under index/getMemberInfo, with UserResponse as the reply type; it takes
 * no arguments of its own, so the caller is identified only by the common fields BaseRequest adds,
 * such as the token.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.UserResponse;

import java.util.HashMap;

public class UserRequest extends BaseRequest {

    public UserRequest(Context context, ResponseListener listener) {
        super(context, listener);
    }


    @Override
    protected HashMap<String, Object> getParams() {
        return null;
    }

    @Override
    protected String getField() {
        return "index/getMemberInfo";
    }

    @Override
    protected Class<?> getBean() {
        return UserResponse.class;
    }
}
