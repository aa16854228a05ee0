/*
 * Holds pay_params as one string, unlike the structured PayWXParams in RechargeWxObject.
 */
package com.tordarel.project.object;

public class RechargeApObject {
    private String pay_params;

    public String getPay_params() {
        return pay_params;
    }
}
