/*
 * Shows a payment-success screen. The activity uses PaySucceedDelegate as its view, fills it from
 * the launching intent's extras while it is created, and closes itself when the finish button is
 * tapped.
 */
package com.tordarel.project.ui.activity.main;

import android.os.Bundle;
import android.view.View;

import app.ui.PaySucceedDelegate;

import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;

/**
 * 支付成功：显示支付方式（payment）与金额（order_price）
 */
public class PaySucceedActivity extends ActivityPresenter<PaySucceedDelegate> {

    @Override
    protected Class<PaySucceedDelegate> getViewClass() {
        // The base presenter uses this class to create the viewDelegate used below.
        return PaySucceedDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.setupActionBar(getSupportActionBar(), false);
        // getStringExtra returns null when the caller omitted the extra, so the delegate may
        // receive null here and for the price.
        viewDelegate.setPayment(getIntent().getStringExtra("payment"));
        viewDelegate.setPrice(getIntent().getStringExtra("order_price"));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registering this activity as the listener routes ib_finish taps to onClick below.
        viewDelegate.setClickListeners(this, R.id.ib_finish);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ib_finish) {
            // Only the finish button closes the screen; other ids fall through after the base
            // handling.
            finish();
        }
    }
}
