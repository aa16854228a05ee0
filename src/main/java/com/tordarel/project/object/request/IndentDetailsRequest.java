/*
 * Request for one order's details: it puts a single order_id into the map for the order/detail
 * path and names IndentDetailsResponse as the response class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.IndentDetailsResponse;

import java.util.HashMap;

public class IndentDetailsRequest extends BaseRequest {

    private String order_id;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public IndentDetailsRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    /**
     * A fresh map is built on each call, so a later setOrder_id changes what the next call
     * returns. An id that was never set goes in as null.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("order_id",order_id);
        return map;
    }

    @Override
    protected String getField() {
        return "order/detail";
    }

    @Override
    protected Class<?> getBean() {
        return IndentDetailsResponse.class;
    }
}
