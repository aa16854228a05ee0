/*
 * Requests the pre-order goods list for one integer value p. The shared request base receives it
 * as a single-key map, with the relative path string and OrderResponse as the reply class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.OrderResponse;

import java.util.HashMap;

/**
 * 预订商品列表网络请求
 */
public class OrderRequest extends BaseRequest {

    private int p;

    public void setP(int p) {
        this.p = p;
    }

    public OrderRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        // p goes out as 0 if setP was never called.
        HashMap<String, Object> map = new HashMap<>();
        map.put("p", p);
        return map;
    }

    @Override
    protected String getField() {
        return "PreGoods/index";
    }

    @Override
    protected Class<?> getBean() {
        return OrderResponse.class;
    }
}
