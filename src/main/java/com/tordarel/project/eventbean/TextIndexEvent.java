package com.tordarel.project.eventbean;

/**
 * 申请售后：商品 id 与它在订单商品中的位置
 */
public class TextIndexEvent {
    private String text;
    private int index;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
