/*
 * Pay type, shipping type and a goods string list, each settable but with no getter in this class.
 */
package com.tordarel.project.object;

import java.util.ArrayList;

public class TestObject {
    private String pay_type;
    private String shipping_type;
    private ArrayList<String> goods;

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setShipping_type(String shipping_type) {
        this.shipping_type = shipping_type;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setGoods(ArrayList<String> goods) {
        this.goods = goods;
    }
}
