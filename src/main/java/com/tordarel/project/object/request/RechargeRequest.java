/*
 * Recharge payment request for cashier/pay, the same path PayRequest uses. It carries an order
 * number, a payment code and a type value, with a getter and setter for each of the three.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.RechargeApResponse;
import com.tordarel.project.object.response.RechargeWxResponse;

import java.util.HashMap;

public class RechargeRequest extends BaseRequest{
    /**
     * 订单号
     */
    private String order_sn;

    /**
     * 支付方式
     */
    private String payment_code;


    /**
     * Placed under key type on every call. It is 1 unless setType changes it, and it is the one
     * key that PayRequest does not put in its map.
     */
    private int type = 1;

    public RechargeRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_sn", order_sn);
        map.put("payment_code", payment_code);
        map.put("type", type);
        return map;
    }

    @Override
    protected String getField() {
        return "cashier/pay";
    }

    /**
     * Needs payment_code set first, since equals is called on it. "alipay" maps to
     * RechargeApResponse, and every other code, including a differently cased one, maps to
     * RechargeWxResponse.
     */
    @Override
    protected Class<?> getBean() {
        return payment_code.equals("alipay") ? RechargeApResponse.class : RechargeWxResponse.class;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
