package com.tordarel.project.eventbean;

/**
 * 查看订单详情：订单 id
 */
public class TitleEvent {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
