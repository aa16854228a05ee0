/*
 * Password change screen that uses an SMS verification code. The get-code button requests a code
 * for the mobile stored under the USER_NAME preference, and a success reply starts the delegate's
 * countdown. An SMS_RECEIVED receiver registered in onStart hands any code it reports to the form
 * through viewDelegate.setCode. The commit button validates input and sends the code and new
 * password. Code "0" shows the message, "0101" opens LoginActivity and closes this screen, and
 * other codes show the server message.
 */
package com.tordarel.project.ui.activity.personal;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import app.account.ChangePasswordDelegate;
import app.common.PreferenceUtil;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.request.ChangePasswordRequest;
import com.tordarel.project.object.request.GetVerificationChangeRequest;
import com.tordarel.project.object.response.ChangePasswordResponse;
import com.tordarel.project.object.response.GetVerificationChangeResponse;
import com.tordarel.project.receiver.SMSBroadcastReceiver;

/**
 * 修改密码
 *
 */

public class ChangePasswordActivity extends ActivityPresenter<ChangePasswordDelegate> {
    /**
     * System broadcast action for incoming SMS messages.
     */
    private static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    private SMSBroadcastReceiver smsReceiver;

    private ChangePasswordRequest changePasswordRequest;
    private GetVerificationChangeRequest verificationRequest;


    @Override
    protected Class<ChangePasswordDelegate> getViewClass() {
        return ChangePasswordDelegate.class;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.setupActionBar(getSupportActionBar(), false);
        changePasswordRequest = new ChangePasswordRequest(this, this);
        verificationRequest = new GetVerificationChangeRequest(this, this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run several times in the screen's life; the previous receiver is
        // unregistered before a new one replaces it, so at most one stays registered.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        smsReceiver = new SMSBroadcastReceiver();
        IntentFilter filter = new IntentFilter(SMS_RECEIVED_ACTION);
        // Integer.MAX_VALUE asks for the highest priority among receivers of this ordered
        // broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, filter);
        smsReceiver.setSmsListener(new SMSBroadcastReceiver.SmsListener() {
            @Override
            public void onSmsReceived(String code) {
                viewDelegate.setCode(code);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onStart and releases the receiver last created there.
        unregisterReceiver(smsReceiver);
        viewDelegate.cancelCountdown();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
            case R.id.bt_change_password_get:
                // The number is not typed on this screen; it comes from the USER_NAME preference,
                // with an empty string when the preference is absent.
                verificationRequest.setMobile(PreferenceUtil.getString(this, "USER_NAME", ""));
                requestVerificationCode();
                break;
            case R.id.bt_change_password_commit:
                // The change request carries only the code and the new password; no mobile number
                // is set on it here.
                if (viewDelegate.checkInputs()) {
                    changePasswordRequest.setCode(viewDelegate.getCode());
                    changePasswordRequest.setPassword(viewDelegate.getPassword());
                    submitChangePassword();
                }
                break;
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(response);
        if (response instanceof ChangePasswordResponse) {
            ChangePasswordResponse changePasswordResponse = (ChangePasswordResponse) response;
            if (changePasswordResponse.getCode().equals("0")) {
                viewDelegate.showToast(changePasswordResponse.getMsg());
            } else if (changePasswordResponse.getCode().equals("0101")) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                viewDelegate.showToast(changePasswordResponse.getMsg());
            }
        } else if (response instanceof GetVerificationChangeResponse) {
            GetVerificationChangeResponse verificationResponse = (GetVerificationChangeResponse) response;
            if (verificationResponse.getCode().equals("0")) {
                // The countdown starts only on code "0"; any other code just shows the message, so
                // the button can be used again at once.
                viewDelegate.startCountdown();
                viewDelegate.showToast(verificationResponse.getMsg());
            } else {
                viewDelegate.showToast(verificationResponse.getMsg());
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this,
                R.id.ib_finish,
                R.id.bt_change_password_get,
                R.id.bt_change_password_commit);
    }


    private void submitChangePassword() {
        sendRequest(changePasswordRequest);
    }

    private void requestVerificationCode() {
        sendRequest(verificationRequest);
    }
}
