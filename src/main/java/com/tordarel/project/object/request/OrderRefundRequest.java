/*
 * Names one goods item within one order for an after-sales request, passing order_id and goods_id
 * to the shared request base with the relative path string and OrderRefundResponse as the reply
 * class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.OrderRefundResponse;

import java.util.HashMap;

/**
 * 订单商品申请售后网络请求
 */
public class OrderRefundRequest extends BaseRequest {

    private String order_id;
    private String goods_id;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public OrderRefundRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        // Both ids are Strings, always sent, and null when unset; the map is new on each call.
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("goods_id", goods_id);
        return map;
    }

    @Override
    protected String getField() {
        return "order/refund";
    }

    @Override
    protected Class<?> getBean() {
        return OrderRefundResponse.class;
    }
}
