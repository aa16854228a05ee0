package com.tordarel.project.eventbean;

/**
 * 取消收藏店铺：店铺 id 与它在列表中的位置
 */
public class LabelIndexEvent {
    private String label;
    private int index;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
