/*
 * Mutable event holding a list of ShoppingCartPositon, each carrying one cart record id. The
 * getter returns the stored list itself, so changes made through it affect the event.
 */
package com.tordarel.project.eventbean;

import com.tordarel.project.base.ShoppingCartPositon;

import java.util.ArrayList;

/**
 * 购物车中选中的全部商品
 */
public class PositionListEvent {
    private ArrayList<ShoppingCartPositon> positions;

    public ArrayList<ShoppingCartPositon> getPositions() {
        return positions;
    }

    public void setPositions(ArrayList<ShoppingCartPositon> positions) {
        this.positions = positions;
    }
}
