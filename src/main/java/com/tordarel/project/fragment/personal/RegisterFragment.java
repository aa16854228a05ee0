/*
 * Runs the first step of registration or password change. It sends an SMS verification code for
 * the entered mobile number and then tells the delegate to move to the next step. registerMode,
 * set through setAction, chooses between GetVerificationRequest and GetVerificationChangeRequest.
 * canSendCode turns false once a code is sent, so later commit clicks advance without a new
 * request. A receiver registered in onStart passes incoming SMS text to the delegate to fill in
 * the code. A "0302" reply to the registration request offers to switch to LoginActivity.
 */
package com.tordarel.project.fragment.personal;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.BasePresenter;
import com.tordarel.project.object.request.GetVerificationChangeRequest;
import com.tordarel.project.object.request.GetVerificationRequest;
import com.tordarel.project.object.response.GetVerificationChangeResponse;
import com.tordarel.project.object.response.GetVerificationResponse;
import com.tordarel.project.receiver.SMSBroadcastReceiver;
import com.tordarel.project.ui.activity.personal.LoginActivity;
import com.tordarel.project.ui.widget.dialog.ConfirmDialogBuilder;

import app.view.RegisterOneDelegate;

public class RegisterFragment extends BasePresenter<RegisterOneDelegate> implements View.OnClickListener {

    /**
     * Starts true and becomes false only after a "0" reply; this class never sets it back to true.
     */
    private boolean canSendCode = true;
    /**
     * True for the register action; any other mode string selects the change request.
     */
    private boolean registerMode = true;
    private GetVerificationRequest verificationRequest;

    private GetVerificationChangeRequest verificationChangeRequest;

    //短信接收广播
    private SMSBroadcastReceiver smsReceiver;
    /**
     * Action of incoming-SMS broadcasts, matched by the filter built in onStart.
     */
    private static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";

    @Override
    protected Class<RegisterOneDelegate> getViewClass() {
        return RegisterOneDelegate.class;
    }

    @Override
    public void onResponse(Object response) {
        if (response instanceof GetVerificationResponse) {
            GetVerificationResponse verificationResponse = (GetVerificationResponse) response;
            // Success starts the resend countdown, advances to the next step and makes later
            // commit clicks skip the request.
            if (verificationResponse.getCode().equals("0")) {
                viewDelegate.startCountDown();
                viewDelegate.goToNextStep(true);
                canSendCode = false;
            }else if (verificationResponse.getCode().equals("0302")) {
                /*手机已注册*/
                new ConfirmDialogBuilder(getActivity())
                        .builder()
                        .setMsg("该手机号已注册，是否直接登录?")
                        .setPositiveButton("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent();
                                intent.setClass(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        })
                        .setNegativeButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            } else {
                viewDelegate.showSnackbar(verificationResponse.getMsg());
            }
        } else if (response instanceof GetVerificationChangeResponse) {
            GetVerificationChangeResponse verificationChangeResponse = (GetVerificationChangeResponse) response;
            if (verificationChangeResponse.getCode().equals("0")) {
                viewDelegate.startCountDown();
                viewDelegate.goToNextStep(true);
                canSendCode = false;
            } else {
                viewDelegate.showSnackbar(verificationChangeResponse.getMsg());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //自动获取短信验证码

        if (smsReceiver != null) {
            getActivity().unregisterReceiver(smsReceiver);
        }
        smsReceiver = new SMSBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(SMS_RECEIVED_ACTION);
        intentFilter.setPriority(Integer.MAX_VALUE);//优先级最高
        getActivity().registerReceiver(smsReceiver,intentFilter);
        // The listener is attached after registration and forwards the text unchanged to the
        // delegate.
        smsReceiver.setSmsListener(new SMSBroadcastReceiver.SmsListener() {
            @Override
            public void onSmsReceived(String text) {
                viewDelegate.fillVerificationCode(text);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(smsReceiver);
        viewDelegate.cancelCountdown();
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        viewDelegate.showSnackbar("请输入正确的手机号");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both requests are built here so they exist before any click can set a mobile number on
        // them.
        super.onCreate(savedInstanceState);
        verificationRequest = new GetVerificationRequest(getActivity(), this);
        verificationChangeRequest = new GetVerificationChangeRequest(getActivity(), this);
    }

    /**
     * Only the request matching registerMode is sent; the other keeps the mobile number it was
     * given but stays unsent.
     */
    private void requestVerificationCode() {
        if (registerMode) {
            sendRequest(verificationRequest);
        } else {
            sendRequest(verificationChangeRequest);
        }
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        viewDelegate.setClickListeners(this, R.id.bt_register_get_verification_code, R.id.ib_register_commit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_register_get_verification_code:
                verificationRequest.setMobile(viewDelegate.getMobile());
                verificationChangeRequest.setMobile(viewDelegate.getMobile());
                requestVerificationCode();
                break;

            case R.id.ib_register_commit:
                if (registerMode) {
                    verificationRequest.setMobile(viewDelegate.getMobile());
                } else {
                    verificationChangeRequest.setMobile(viewDelegate.getMobile());
                }
                if (canSendCode){
                    if (viewDelegate.isMobileValid()){
                        requestVerificationCode();
                    }
                }else {
                    viewDelegate.goToNextStep(false);
                }
                break;
        }
    }

    /**
     * Calls equals on mode, so a null mode throws instead of selecting either branch.
     */
    public void setAction(String mode) {
        if (mode.equals(LoginActivity.REGISTER_ACTION)) {
            registerMode = true;
        } else {
            registerMode = false;
        }
    }
}
