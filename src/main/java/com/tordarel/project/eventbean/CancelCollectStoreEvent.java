/*
 * Mutable event of a store id and an int index. As in CancelCollectGoodsEvent, an unset index
 * reads as 0.
 */
package com.tordarel.project.eventbean;

/**
 * 取消收藏店铺：店铺 id 与它在列表中的位置
 */
public class CancelCollectStoreEvent {
    private String storeId;
    private int index;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
