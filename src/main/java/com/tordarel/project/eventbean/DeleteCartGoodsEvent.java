/*
 * Mutable event of a list position and a cart record id. The position reads 0 and the id null if
 * they are unset.
 */
package com.tordarel.project.eventbean;

/**
 * 删除购物车商品：它在列表中的位置与购物车 id
 */
public class DeleteCartGoodsEvent {
    private int position;
    private String recId;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }
}
