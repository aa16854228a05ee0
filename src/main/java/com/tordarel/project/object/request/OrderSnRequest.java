/*
 * Asks for a recharge order number for an amount, passing money to the shared request base with
 * the relative path string and OrderSnResponse, whose data holds the returned order number.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.OrderSnResponse;

import java.util.HashMap;

/**
 * 充值，获取订单号网络请求
 */
public class OrderSnRequest extends BaseRequest {

    /**
     * Holds whole-number amounts only, as an int; 0 is sent if setMoney is never called.
     */
    private int money;

    public void setMoney(int money) {
        this.money = money;
    }

    public OrderSnRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("money", money);
        return map;
    }

    @Override
    protected String getField() {
        return "cashier/getOrderSn";
    }

    @Override
    protected Class<?> getBean() {
        return OrderSnResponse.class;
    }
}
