/*
 * Menu screen that opens the login-password change screen or the pay-password reset menu, or
 * closes on its back button; it sends no requests of its own.
 */
package com.tordarel.project.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.account.ResetPasswordDelegate;


import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;

public class ResetPasswordActivity extends ActivityPresenter<ResetPasswordDelegate>{
    @Override
    protected Class<ResetPasswordDelegate> getViewClass() {
        return ResetPasswordDelegate.class;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The three ids registered here are the same three handled in onClick.
        viewDelegate.setClickListeners(this, R.id.ib_finish,R.id.tv_reset_login_password,R.id.tv_reset_pay_password);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
            case R.id.tv_reset_login_password:
                // The screen stays open under the started activity, so Back returns to this menu.
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.tv_reset_pay_password:
                startActivity(new Intent(this, ResetPayPdActivity.class));
                break;
        }
    }
}
