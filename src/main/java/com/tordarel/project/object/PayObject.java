/*
 * Holds a payment's parts: pay_params as one raw string, a PayPayment and a PayOrder. PayWXObject
 * shares PayPayment but carries its parameters as a structured PayWXParams instead of a string.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.PayOrder;
import com.tordarel.project.base.PayPayment;

public class PayObject {
    private String pay_params;
    private PayPayment payment;
    private PayOrder order;

    public PayPayment getPayment() {
        return payment;
    }

    public void setPayment(PayPayment payment) {
        this.payment = payment;
    }

    public String getPay_params() {
        return pay_params;
    }

    public void setPay_params(String pay_params) {
        this.pay_params = pay_params;
    }

    public PayOrder getOrder() {
        return order;
    }

    public void setOrder(PayOrder order) {
        this.order = order;
    }
}
