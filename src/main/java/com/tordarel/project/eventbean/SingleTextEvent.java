package com.tordarel.project.eventbean;

/**
 * 带一段文字的事件（删除地址：地址 id）
 */
public class SingleTextEvent {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
