package com.tordarel.project.base;

/**
 * Holds one payment name string, read-only and null until filled.
 */
public class PayPayment {
    private String payment_name;

    public String getPayment_name() {
        return payment_name;
    }
}
