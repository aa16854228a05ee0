package com.tordarel.project.eventbean;

/**
 * 取消收藏：商品 id 与它在列表中的位置
 */
public class TextCountEvent {
    private String text;
    private int count;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
