package com.tordarel.project.base;

import java.util.ArrayList;

/**
 * Wraps a list of OrderList entries. getList returns the stored list, which may be null.
 */
public class OrderBase {
    private ArrayList<OrderList> list;

    public ArrayList<OrderList> getList() {
        return list;
    }
}
