/*
 * Carries one order id to order/confirmGoods and names TheGoodsCommitResponse as the response
 * class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.TheGoodsCommitResponse;

import java.util.HashMap;

public class TheGoodsCommitRequest extends BaseRequest {

    private String order_id;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public TheGoodsCommitRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    /**
     * The map is rebuilt on each call from the current order_id, so setOrder_id must run first; if
     * it never does, order_id goes in as null.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("order_id", order_id);
        return map;
    }

    @Override
    protected String getField() {
        return "order/confirmGoods";
    }

    @Override
    protected Class<?> getBean() {
        return TheGoodsCommitResponse.class;
    }
}
