/*
 * Wraps a list of ShoppingCartList entries; getList returns the stored list itself, not a copy.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.ShoppingCartList;
import java.util.ArrayList;

public class ShoppingCartObject {
    private ArrayList<ShoppingCartList> list;

    public ArrayList<ShoppingCartList> getList() {
        return list;
    }
}
