package com.tordarel.project.ui.activity.shoppingCart;

import android.os.Bundle;

import app.cart2.CartActivity;

import com.tordarel.project.framework.presenter.ActivityPresenter;

public class ShoppingCartActivity extends ActivityPresenter<CartActivity> {

    @Override
    protected Class<CartActivity> getViewClass() {
        return CartActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
