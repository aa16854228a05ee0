/*
 * Carries a list of IndentAffirmShipBase entries; the setter stores the caller's list reference
 * itself, so later changes to that list show through the getter.
 */
package com.tordarel.project.eventbean;

import com.tordarel.project.base.IndentAffirmShipBase;

import java.util.ArrayList;

/**
 * 确认订单：各店铺所选的配送方式
 */
public class ShipListEvent {
    private ArrayList<IndentAffirmShipBase> shipList;

    public ArrayList<IndentAffirmShipBase> getShipList() {
        return shipList;
    }

    public void setShipList(ArrayList<IndentAffirmShipBase> shipList) {
        this.shipList = shipList;
    }
}
