/*
 * Wraps a list of IndentObjectBase entries under the field orders, null until setOrders runs and
 * shared without copying.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.IndentObjectBase;

import java.util.ArrayList;

public class IndentObject {
    private ArrayList<IndentObjectBase> orders;

    public ArrayList<IndentObjectBase> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<IndentObjectBase> orders) {
        this.orders = orders;
    }
}
