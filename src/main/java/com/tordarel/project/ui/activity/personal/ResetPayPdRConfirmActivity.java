/*
 * Changes the pay password by supplying the old one: confirm validates the input, fills the new
 * and old passwords into a reused ChangePayPdByOldRequest and sends it, and onResponse closes the
 * screen on code "0" or toasts the server message otherwise.
 */
package com.tordarel.project.ui.activity.personal;

import android.os.Bundle;
import android.view.View;

import app.account.ResetPayPdRConfirmDelegate;

import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.request.ChangePayPdByOldRequest;
import com.tordarel.project.object.response.base.BaseResponse;
import com.tordarel.project.util.ToastUtil;

public class ResetPayPdRConfirmActivity extends ActivityPresenter<ResetPayPdRConfirmDelegate> {
    private ChangePayPdByOldRequest changePayPdRequest;
    @Override
    protected Class<ResetPayPdRConfirmDelegate> getViewClass() {
        return ResetPayPdRConfirmDelegate.class;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changePayPdRequest=new ChangePayPdByOldRequest(this,this);
    }
    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this,R.id.ib_finish,R.id.ib_confirm_pay_pd);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ib_finish:
                finish();
                break;
            //确定
            case R.id.ib_confirm_pay_pd:
                // Invalid input sends nothing.
                if(viewDelegate.isInputValid()){
                    changePayPdRequest.setPassword(viewDelegate.getNewPassword());
                    changePayPdRequest.setOldpassword(viewDelegate.getOldPassword());
                    requestChangePayPd();
                }
                break;
        }

    }

    @Override
    public void onResponse(Object response) {
        // This screen sends only the one request, so any BaseResponse reply is treated as its
        // result.
        if(response instanceof BaseResponse){
            BaseResponse changePayPdByOldResponse=(BaseResponse)response;
            if(changePayPdByOldResponse.getCode().equals("0")){
                ToastUtil.show(this,"支付密码设置成功");
                finish();
            }else{
                ToastUtil.show(this,changePayPdByOldResponse.getMsg());
            }

        }
    }

    private void requestChangePayPd(){
        sendRequest(changePayPdRequest);
    }


}
