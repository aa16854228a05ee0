package com.tordarel.project.base;

/**
 * Mutable pair of store id and payment method, both settable and readable. There is no validation,
 * so any string, including null, is accepted.
 */
public class IndentAffirmPayBase {
    private String store_id;
    private String pay_method;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }
}
