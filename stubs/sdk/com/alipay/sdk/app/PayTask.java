/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app): paying needs Alipay's app and servers, which are billing and
 * can't be had here. Every payment ends unpaid: the answer is the one Alipay gives when the user cancels (6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the order string; always answers cancelled, nothing is charged. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
