package com.tordarel.project.base;

/**
 * Mutable holder of one cart record id, gathered in lists by PositionListEvent.
 */
public class ShoppingCartPositon {
    private String rec_id;

    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }
}
