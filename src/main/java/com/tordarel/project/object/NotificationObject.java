/*
 * Both fields are plain strings; add_time is not parsed into a date here.
 */
package com.tordarel.project.object;

/**
 * 一条通知：内容、时间
 */
public class NotificationObject {
    private String content;
    private String add_time;

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }
}
