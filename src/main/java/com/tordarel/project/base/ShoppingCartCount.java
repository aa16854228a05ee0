package com.tordarel.project.base;

import java.util.ArrayList;

/**
 * Write-only wrapper holding a list of cart record id and quantity pairs.
 */
public class ShoppingCartCount {
    private ArrayList<ShoppingCartCountContent> list;

    public void setList(ArrayList<ShoppingCartCountContent> list) {
        this.list = list;
    }
}
