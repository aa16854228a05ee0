/*
 * Groups an order's details: an IndentDetailsAddress, an IndentDetailsOrder and the list of
 * IndentDetailsGoods under order_goods. Fields start null and are shared by reference.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.IndentDetailsAddress;
import com.tordarel.project.base.IndentDetailsGoods;
import com.tordarel.project.base.IndentDetailsOrder;

import java.util.ArrayList;

public class IndentDetailsObject {
    private IndentDetailsAddress address;
    private IndentDetailsOrder order;
    /**
     * Returned as the stored list itself; callers that edit it change this object's contents.
     */
    private ArrayList<IndentDetailsGoods> order_goods;

    public IndentDetailsAddress getAddress() {
        return address;
    }

    public void setAddress(IndentDetailsAddress address) {
        this.address = address;
    }

    public IndentDetailsOrder getOrder() {
        return order;
    }

    public void setOrder(IndentDetailsOrder order) {
        this.order = order;
    }

    public ArrayList<IndentDetailsGoods> getOrder_goods() {
        return order_goods;
    }

    public void setOrder_goods(ArrayList<IndentDetailsGoods> order_goods) {
        this.order_goods = order_goods;
    }
}
