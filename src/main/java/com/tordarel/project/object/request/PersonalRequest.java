/*
 * Parameterless request to member/index, with PersonalResponse as the response class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.PersonalResponse;

import java.util.HashMap;

public class PersonalRequest extends BaseRequest{

    public PersonalRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    /**
     * Returns null instead of an empty map; this request contributes no parameter keys at all.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        return null;
    }

    @Override
    protected String getField() {
        return "member/index";
    }

    @Override
    protected Class<?> getBean() {
        return PersonalResponse.class;
    }
}
