package com.tordarel.project.eventbean;

/**
 * 去支付：订单号与应付金额
 */
public class KeyValueEvent {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
