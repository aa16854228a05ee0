package com.tordarel.project.eventbean;

/**
 * 取消订单：订单 id
 */
public class LabelEvent {
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
