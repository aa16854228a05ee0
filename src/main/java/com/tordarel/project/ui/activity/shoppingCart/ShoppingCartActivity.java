/*
 * Shopping cart screen that adds no logic beyond naming CartDelegate as its view class, so cart
 * behaviour comes from that delegate and ActivityPresenter.
 */
package com.tordarel.project.ui.activity.shoppingCart;

import android.os.Bundle;

import app.cart2.CartDelegate;

import com.tordarel.project.framework.presenter.ActivityPresenter;

public class ShoppingCartActivity extends ActivityPresenter<CartDelegate> {

    @Override
    protected Class<CartDelegate> getViewClass() {
        return CartDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
