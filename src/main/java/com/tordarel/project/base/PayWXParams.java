package com.tordarel.project.base;

/**
 * Read-only set of payment request parameters: app id, partner id, prepay id, nonce string,
 * timestamp and sign. Each is kept as a string, with no conversion or checks here.
 */
public class PayWXParams {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
