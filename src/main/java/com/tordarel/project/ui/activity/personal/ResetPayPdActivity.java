package com.tordarel.project.ui.activity.personal;

import android.content.Intent;
import android.view.View;

import delegate.ResetPayPdActivity2;

import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;

public class ResetPayPdActivity extends ActivityPresenter<ResetPayPdActivity2>{
    @Override
    protected Class<ResetPayPdActivity2> getPresenterClass() {
        return ResetPayPdActivity2.class;
    }

    @Override
    protected void bindClicks() {
        super.bindClicks();
        presenter.setOnClickListeners(this, R.id.ib_finish,R.id.tv_password_r,R.id.tv_password_f);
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
