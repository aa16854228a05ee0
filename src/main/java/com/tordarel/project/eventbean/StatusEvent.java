package com.tordarel.project.eventbean;

/**
 * 提醒发货：订单 id
 */
public class StatusEvent {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
