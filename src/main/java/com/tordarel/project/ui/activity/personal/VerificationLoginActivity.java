/*
 * Quick login by mobile number and SMS code. The user first requests a code for a checked mobile
 * number; on success the delegate starts a countdown. While the screen is started, an SMS receiver
 * can fill the code field automatically. Submitting sends the mobile and code. On success it
 * stores the token and a login flag in preferences, posts a LoginEvent on the default EventBus and
 * closes. Two links switch to registration or password login, and each finishes this screen.
 */
package com.tordarel.project.ui.activity.personal;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.account.VerificationLoginDelegate;
import app.common.PreferenceUtil;


import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.eventbean.LoginEvent;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.request.GetVerificationLoginRequest;
import com.tordarel.project.object.request.VerificationLoginRequest;
import com.tordarel.project.object.response.GetVerificationLoginResponse;
import com.tordarel.project.object.response.VerificationLoginResponse;
import com.tordarel.project.receiver.SMSBroadcastReceiver;

import de.greenrobot.event.EventBus;

/**
 * 验证码快捷登录页面
 */
public class VerificationLoginActivity extends ActivityPresenter<VerificationLoginDelegate>{
	/**
	 * Set as the action of the intent that opens RegisterActivity.
	 */
	public static final String ACTION_REGISTER = "register";

	private VerificationLoginRequest verificationLoginRequest;// 提交登录信息

	private GetVerificationLoginRequest getVerificationRequest;// 获取验证码请求

	// sms
	private SMSBroadcastReceiver smsReceiver;
	/**
	 * System action for incoming SMS broadcasts; the receiver is registered for it dynamically in
	 * onStart rather than in a manifest.
	 */
	private static final String ACTION_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

	@Override
	protected Class<VerificationLoginDelegate> getViewClass() {
		return VerificationLoginDelegate.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		verificationLoginRequest = new VerificationLoginRequest(this, this);
		getVerificationRequest = new GetVerificationLoginRequest(this, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart can run several times for one instance, so an earlier receiver is unregistered
		// before a new one replaces it. Without this, each restart would leave an extra
		// registration behind.
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
		}
		smsReceiver = new SMSBroadcastReceiver();
		IntentFilter filter = new IntentFilter(ACTION_SMS_RECEIVED);
		// Integer.MAX_VALUE is the highest priority the filter can request among receivers of this
		// broadcast.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, filter);
		// The listener is attached after registration; a parsed code goes straight into the
		// delegate's code field.
		smsReceiver.setSmsListener(new SMSBroadcastReceiver.SmsListener() {
			@Override
			public void onSmsReceived(String verificationCode) {
				viewDelegate.setCode(verificationCode);
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Releases the receiver from the last onStart and stops the delegate's countdown when the
		// screen is destroyed.
		unregisterReceiver(smsReceiver);
		viewDelegate.cancelCountdown();
	}

	/**
	 * 请求获取验证码
	 */
	private void requestVerificationCode() {
		sendRequest(getVerificationRequest);
	}

	/**
	 * 提交登录
	 */
	private void submitLogin() {
		sendRequest(verificationLoginRequest);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		viewDelegate.setClickListeners(this, R.id.bt_verification_login_get_verification,
				R.id.ib_verification_login_commit, R.id.ib_verification_login_finish,
				R.id.tv_verification_login_go_register,
				R.id.tv_verification_login_go_password);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ib_verification_login_finish:
			finish();
			break;

		case R.id.tv_verification_login_go_register:
			Intent intent_register = new Intent();
			intent_register.setClass(this,
					com.tordarel.project.ui.activity.personal.RegisterActivity.class);
			intent_register.setAction(ACTION_REGISTER);
			startActivity(intent_register);
			finish();
			break;
		case R.id.bt_verification_login_get_verification:
			// An empty mobile shows a prompt. A non-empty one is sent only if checkMobile accepts
			// it; otherwise this method does nothing more.
			if (TextUtils.isEmpty(viewDelegate.getMobile())) {
				viewDelegate.showSnackbar("请输入正确手机号");
			} else if (viewDelegate.checkMobile()) {
				getVerificationRequest.setMobile(viewDelegate.getMobile());
				requestVerificationCode();
			}
			break;
		case R.id.ib_verification_login_commit:
			// Codes shorter than 6 characters are rejected before anything is sent. For example,
			// "12345" (length 5) shows the snackbar, while "123456" is submitted. Longer codes are
			// not blocked here.
			if (TextUtils.isEmpty(viewDelegate.getMobile())
					|| viewDelegate.getCode().length() < 6) {
				viewDelegate.showSnackbar("请输入正确手机号");
			} else {
				verificationLoginRequest.setMobile(viewDelegate.getMobile());
				verificationLoginRequest.setCode(viewDelegate.getCode());
				submitLogin();// 提交登录
			}
			break;
		case R.id.tv_verification_login_go_password:
			Intent intent_password = new Intent();
			intent_password.setClass(this, com.tordarel.project.ui.activity.personal.LoginActivity.class);
			startActivity(intent_password);
			finish();
			break;
		}
	}

	@Override
	public void onResponse(Object response) {
		// The base handler runs first, then the reply is matched by its response type.
		super.onResponse(response);
		if (response instanceof VerificationLoginResponse) {
			VerificationLoginResponse loginResponse = (VerificationLoginResponse) response;
			if (loginResponse.getCode().equals("0")) {
				// The token is read from the nested login object only when the code is "0". The
				// flag is written under the key spelled exactly "ISlOGIN", so anything reading it
				// must use the same spelling.
				PreferenceUtil.putString(this, "TOKEN", loginResponse.getVerificationLogin().getToken());
				PreferenceUtil.putBoolean(this, "ISlOGIN", true);
				EventBus.getDefault().post(new LoginEvent());
				
				finish();
			}
			else {
				viewDelegate.showSnackbar(loginResponse.getMsg());
			}
		}
		else if (response instanceof GetVerificationLoginResponse) {
			GetVerificationLoginResponse codeResponse = (GetVerificationLoginResponse) response;
			if (codeResponse.getCode().equals("0")) {
				// Success and failure both show the server's message; only success starts the
				// resend countdown.
				viewDelegate.showSnackbar(codeResponse.getMsg());
				viewDelegate.startCountdown();
			}
			else {
				viewDelegate.showSnackbar(codeResponse.getMsg());
			}
		}

	}

	/**
	 * Defers entirely to the base handler; this screen adds no error handling of its own.
	 */
	@Override
	public void onError(VolleyError error) {
		super.onError(error);
	}

}
