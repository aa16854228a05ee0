/*
 * Payment request for cashier/pay carrying an order number and a payment code. The payment code
 * also picks which response class is returned by getBean.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.PayResponse;
import com.tordarel.project.object.response.PayWXResponse;

import java.util.HashMap;

public class PayRequest extends BaseRequest{

    private String order_sn;
    private String payment_code;

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public PayRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("order_sn", order_sn);
        map.put("payment_code", payment_code);
        return map;
    }

    @Override
    protected String getField() {
        return "cashier/pay";
    }

    /**
     * payment_code must be set before this runs, because equals is called on it. Exactly "alipay"
     * selects PayResponse; any other value, including "Alipay", selects PayWXResponse.
     */
    @Override
    protected Class<?> getBean() {
        return payment_code.equals("alipay") ? PayResponse.class : PayWXResponse.class;
    }
}
