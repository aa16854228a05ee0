/*
 * Holds pay_params as a PayWXParams object rather than a string.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.PayWXParams;

public class RechargeWxObject {
    private PayWXParams pay_params;

    public PayWXParams getPay_params() {
        return pay_params;
    }
}
