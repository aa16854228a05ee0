/*
 * Parameterless request to Analysis/getShare that names ShareResponse as its response class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.ShareResponse;

import java.util.HashMap;

public class ShareRequest extends BaseRequest{

    public ShareRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    /**
     * Returns null, not an empty map, so this request contributes no parameter keys and callers of
     * getParams must handle null.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        return null;
    }

    @Override
    protected String getField() {
        return "Analysis/getShare";
    }

    @Override
    protected Class<?> getBean() {
        return ShareResponse.class;
    }
}
