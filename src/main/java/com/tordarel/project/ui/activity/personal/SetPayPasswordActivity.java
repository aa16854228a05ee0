/*
 * Screen for setting a payment password: it first asks the server for an SMS code, then submits
 * the login password, the code, the real name and the new pay password typed twice in one request.
 * Both request objects are built once and reused, and onResponse tells the two replies apart by
 * response type. A code of "0" counts as success. After a successful set it records in preferences
 * that a pay password exists, stores the real name and closes.
 */
package com.tordarel.project.ui.activity.personal;

import android.os.Bundle;
import android.view.View;

import app.account.SetPayPasswordDelegate;
import app.common.PreferenceUtil;


import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.request.PaySmsCodeRequest;
import com.tordarel.project.object.request.PayPasswordSetRequest;
import com.tordarel.project.object.response.PayPasswordSetResponse;
import com.tordarel.project.object.response.PaySmsCodeResponse;
import com.tordarel.project.util.ToastUtil;

public class SetPayPasswordActivity extends ActivityPresenter<SetPayPasswordDelegate>{

	private PaySmsCodeRequest smsCodeRequest;
	private PayPasswordSetRequest payPasswordRequest;
	@Override
	protected Class<SetPayPasswordDelegate> getViewClass() {
		return SetPayPasswordDelegate.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Built once here and reused by every click, so any field set on payPasswordRequest keeps
		// its value between submissions until it is overwritten.
		smsCodeRequest = new PaySmsCodeRequest(this, this);
		payPasswordRequest = new PayPasswordSetRequest(this, this);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		viewDelegate.setClickListeners(this, R.id.ib_finish, R.id.bt_ver_code, R.id.ib_confirm_pay_pd);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
		case R.id.ib_finish:
			finish();
			break;
		case R.id.bt_ver_code:
			requestSmsCode();
			break;
		case R.id.ib_confirm_pay_pd:
			// Fields are copied into the request only when the delegate's validation passes;
			// otherwise nothing is sent and the click has no further effect.
			if (viewDelegate.validateInputs()){
				payPasswordRequest.setLoginpassword(viewDelegate.getLoginPassword());
				payPasswordRequest.setCode(viewDelegate.getVerificationCode());
				payPasswordRequest.setReal_name(viewDelegate.getRealName());
				payPasswordRequest.setPassword(viewDelegate.getPayPassword());
				payPasswordRequest.setRepassword(viewDelegate.getConfirmPassword());
				submitPayPassword();
			}
			break;
		}
	}

	// 请求手机验证码
	public void requestSmsCode()
	{
		sendRequest(smsCodeRequest);
	}

	// 提交支付密码
	public void submitPayPassword()
	{
		sendRequest(payPasswordRequest);
	}

	@Override
	public void onResponse(Object response) {
		if (response instanceof PaySmsCodeResponse)
		{
			if (((PaySmsCodeResponse) response).getCode().equals("0"))
			{
				// The countdown starts only after the server confirms the send; a failed send just
				// shows a toast.
				viewDelegate.startCountDown();
			}
			else
			{
				ToastUtil.show(this, "验证码发送失败");
			}
		}
		else if (response instanceof PayPasswordSetResponse)
		{
			if (((PayPasswordSetResponse) response).getCode().equals("0"))
			{
				ToastUtil.show(this, "支付密码设置成功");
				// Writes 1 under IS_PAY_PASSWORD. The real name stored next is read again from the
				// delegate's field, not from the request.
				PreferenceUtil.putInt(this, "IS_PAY_PASSWORD", 1);
				PreferenceUtil.putString(this, "REAL_NAME", viewDelegate.getRealName());
				finish();
			}
			else
			{
				ToastUtil.show(this, "支付密码设置失败");
			}
		}
	}
}
