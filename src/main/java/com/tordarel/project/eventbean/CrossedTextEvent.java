package com.tordarel.project.eventbean;

/**
 * 两段文字的事件（确认订单：支付方式 id 与店铺 id）
 */
public class CrossedTextEvent {
    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
