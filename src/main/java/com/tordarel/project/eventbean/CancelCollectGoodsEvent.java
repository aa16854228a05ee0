/*
 * Mutable event carrying a goods id and an int position. An unset position reads 0, which cannot
 * be told apart from the first row.
 */
package com.tordarel.project.eventbean;

/**
 * 取消收藏：商品 id 与它在列表中的位置
 */
public class CancelCollectGoodsEvent {
    private String goodsId;
    private int position;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
