/*
 * Pairs a PayPayment with structured PayWXParams under pay_params; the same name in PayObject
 * holds a plain string, so pick the class whose field type fits the data.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.PayPayment;
import com.tordarel.project.base.PayWXParams;

public class PayWXObject {

    private PayPayment payment;
    private PayWXParams pay_params;

    public PayPayment getPayment() {
        return payment;
    }

    public void setPayment(PayPayment payment) {
        this.payment = payment;
    }

    public PayWXParams getPay_params() {
        return pay_params;
    }

    public void setPay_params(PayWXParams pay_params) {
        this.pay_params = pay_params;
    }
}
