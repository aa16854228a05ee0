package com.tordarel.project.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import delegate.ResetPasswordActivity2;

import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;

public class ResetPasswordActivity extends ActivityPresenter<ResetPasswordActivity2>{
    @Override
    protected Class<ResetPasswordActivity2> getPresenterClass() {
        return ResetPasswordActivity2.class;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindClicks() {
        super.bindClicks();
        presenter.setOnClickListeners(this, R.id.ib_finish,R.id.tv_reset_login_password,R.id.tv_reset_pay_password);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
            case R.id.tv_reset_login_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.tv_reset_pay_password:
                startActivity(new Intent(this, ResetPayPdActivity.class));
                break;
        }
    }
}
