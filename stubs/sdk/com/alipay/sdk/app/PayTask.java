/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app): paying needs Alipay's app and servers, which are billing and
 * can't be had here. Every payment ends unpaid: the answer is the one Alipay gives when the user cancels (6001).
 * Only a test may call setPaid(true): then payments answer paid (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the payments that follow answer paid. */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /** Pays the order string; answers cancelled (nothing is charged) unless a test set paid. */
    public String pay(String orderInfo, boolean showLoading) {
        // Returns at once; Alipay's pay blocks until paying ends.
        return paid ? "resultStatus={9000};memo={};result={}" : "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
