/*
 * Parameterless request to goods/hotKeyword that names SearchHotResponse as its response class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.SearchHotResponse;

import java.util.HashMap;

public class SearchHotRequest extends BaseRequest {

    public SearchHotRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    /**
     * Returns null rather than an empty map, so this request adds no parameter keys, and code
     * reading getParams has to accept null.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        return null;
    }

    @Override
    protected String getField() {
        return "goods/hotKeyword";
    }

    @Override
    protected Class<?> getBean() {
        return SearchHotResponse.class;
    }
}
