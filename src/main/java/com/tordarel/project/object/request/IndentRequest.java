/*
 * Paged order-list request for order/index, optionally filtered by status, with IndentResponse as
 * the response class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.IndentResponse;

import java.util.HashMap;

public class IndentRequest extends BaseRequest {

    /**
     * Page number, placed under key p; it stays 0 unless setP is called.
     */
    private int p;
    private String order_status;

    public void setP(int p) {
        this.p = p;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public IndentRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    /**
     * Page size is fixed at 10, and order_status is left out entirely when null. For example, p=2
     * with no status gives {p=2, ps=10}.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("p",p);
        map.put("ps",10);
        if (order_status != null) {
            map.put("order_status",order_status);
        }
        return map;
    }

    @Override
    protected String getField() {
        return "order/index";
    }

    @Override
    protected Class<?> getBean() {
        return IndentResponse.class;
    }
}
