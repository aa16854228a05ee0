/*
 * One payment option: a pay method id string and its name.
 */
package com.tordarel.project.object;

public class IndentAffirmPay {
    private String pay_method_id;
    private String name;

    public String getPay_method_id() {
        return pay_method_id;
    }

    public String getName() {
        return name;
    }
}
