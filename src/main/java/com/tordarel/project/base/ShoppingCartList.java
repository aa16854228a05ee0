package com.tordarel.project.base;

import java.util.ArrayList;

/**
 * One store block of the cart: the store's name and logo plus its goods list.
 */
public class ShoppingCartList {
    private ShoppingCartStore store;
    private ArrayList<ShoppingCartGoods> goods;

    public ShoppingCartStore getStore() {
        return store;
    }

    public ArrayList<ShoppingCartGoods> getGoods() {
        return goods;
    }
}
