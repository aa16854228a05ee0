/*
 * Parameterless request to Member/isPaypassword that names IsPayPasswordResponse as its response
 * class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.IsPayPasswordResponse;

import java.util.HashMap;

public class IsPayPasswordRequest extends BaseRequest{

    public IsPayPasswordRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    /**
     * Returns null rather than an empty map, so whatever reads getParams must handle a missing map
     * for this request.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        return null;
    }

    @Override
    protected String getField() {
        return "Member/isPaypassword";
    }

    @Override
    protected Class<?> getBean() {
        return IsPayPasswordResponse.class;
    }
}
