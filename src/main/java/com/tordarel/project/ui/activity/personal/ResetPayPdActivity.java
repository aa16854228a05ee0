/*
 * Pay-password reset menu: one option opens ResetPayPdRConfirmActivity, which changes the password
 * using the old one, and the other opens ResetPayPdFConfirmActivity, which uses a verification
 * code.
 */
package com.tordarel.project.ui.activity.personal;

import android.content.Intent;
import android.view.View;

import app.account.ResetPayPdDelegate;

import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;

public class ResetPayPdActivity extends ActivityPresenter<ResetPayPdDelegate>{
    @Override
    protected Class<ResetPayPdDelegate> getViewClass() {
        return ResetPayPdDelegate.class;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Each registered id has a matching case in onClick, and the back button finishes the
        // screen.
        viewDelegate.setClickListeners(this, R.id.ib_finish,R.id.tv_password_r,R.id.tv_password_f);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
            case R.id.tv_password_r:
                startActivity(new Intent(this, ResetPayPdRConfirmActivity.class));
                break;
            case R.id.tv_password_f:
                startActivity(new Intent(this,ResetPayPdFConfirmActivity.class));
                break;
        }
    }
}
