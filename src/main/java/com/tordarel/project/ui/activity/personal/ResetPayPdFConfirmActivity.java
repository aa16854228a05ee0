/*
 * Resets the pay password with a verification code in two requests. The code button sends
 * GetCashCodeRequest, and on a "0" reply the delegate starts its countdown. The confirm button
 * validates the input, copies the code and new password into ChangePayPdByCodeRequest and sends
 * it. onResponse tells the two replies apart by type and finishes the screen only when the change
 * succeeds.
 */
package com.tordarel.project.ui.activity.personal;

import android.os.Bundle;
import android.view.View;

import app.account.ResetPayPdFConfirmDelegate;

import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.request.ChangePayPdByCodeRequest;
import com.tordarel.project.object.request.GetCashCodeRequest;
import com.tordarel.project.object.response.ChangePayPdByCodeResponse;
import com.tordarel.project.object.response.GetCashCodeResponse;
import com.tordarel.project.util.ToastUtil;

public class ResetPayPdFConfirmActivity extends ActivityPresenter<ResetPayPdFConfirmDelegate> {
    private ChangePayPdByCodeRequest changePayPdRequest;
    /**
     * Created once in onCreate; no fields are set on it here, so each tap sends the same request.
     */
    private GetCashCodeRequest getCashCodeRequest;
    @Override
    protected Class<ResetPayPdFConfirmDelegate> getViewClass() {
        return ResetPayPdFConfirmDelegate.class;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getCashCodeRequest=new GetCashCodeRequest(this,this);
        changePayPdRequest=new ChangePayPdByCodeRequest(this,this);
    }
    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this,R.id.ib_finish, R.id.bt_ver_code,R.id.ib_confirm_pay_pd);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ib_finish:
                finish();
                break;
            //验证码
            case R.id.bt_ver_code:
                // A request is sent on every tap of this button.
                requestVerifyCode();
                break;
            //确定
            case R.id.ib_confirm_pay_pd:
                // Nothing is sent when the delegate rejects the input.
                if(viewDelegate.isInputValid()){
                    changePayPdRequest.setCode(viewDelegate.getCode());
                    changePayPdRequest.setPassword(viewDelegate.getNewPassword());
                    requestChangePayPd();
                }
                break;
        }

    }
    public void requestVerifyCode(){
        sendRequest(getCashCodeRequest);
    }

    private void requestChangePayPd(){
        sendRequest(changePayPdRequest);
    }
    @Override
    public void onResponse(Object response) {
        if(response instanceof GetCashCodeResponse){
            GetCashCodeResponse getCashCodeResponse=(GetCashCodeResponse)response;
            // The countdown starts only after the server accepts the code request; a failure shows
            // a fixed toast rather than the server message.
            if(getCashCodeResponse.getCode().equals("0")){
                viewDelegate.startCountdown();
            }else{
                ToastUtil.show(this,"验证码发送失败");
            }
        }else if(response instanceof ChangePayPdByCodeResponse){
            ChangePayPdByCodeResponse changePayPdByCodeResponse=(ChangePayPdByCodeResponse)response;
            // Success toasts and closes; a failure keeps the screen open and shows the server
            // message so the user can correct the input.
            if(changePayPdByCodeResponse.getCode().equals("0")){
                ToastUtil.show(this,"支付密码设置成功");
                finish();
            }else{
                ToastUtil.show(this,changePayPdByCodeResponse.getMsg());
            }

        }
    }

}
