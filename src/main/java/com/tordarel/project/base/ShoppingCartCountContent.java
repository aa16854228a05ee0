package com.tordarel.project.base;

/**
 * One record id and quantity pair, set through setters. quantity is a string, not an int.
 */
public class ShoppingCartCountContent {
    private String rec_id;
    private String quantity;

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
