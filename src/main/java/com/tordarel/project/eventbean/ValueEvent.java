package com.tordarel.project.eventbean;

/**
 * 取消订单：订单 id
 */
public class ValueEvent {
    private String value;

    public String getValue() {
        return value;
    }
}
