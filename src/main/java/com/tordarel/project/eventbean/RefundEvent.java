/*
 * Carries a goods id and an int index as a mutable pair; the id is null and the index 0 until the
 * setters are called.
 */
package com.tordarel.project.eventbean;

/**
 * 申请售后：商品 id 与它在订单商品中的位置
 */
public class RefundEvent {
    private String goodsId;
    private int index;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
