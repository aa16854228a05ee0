/*
 * Backs the reset-login-password screen. The stored username is shown as the account, a 60-second
 * countdown runs on the get-code button, and checkInputs validates the SMS code and the new
 * password. initView must run before any other call, since it finds every view and sets the length
 * limits that checkInputs relies on.
 */
package app.account;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui2.BaseDelegate;
import app.common.PreferenceUtil;
import com.tordarel.project.R;
import com.tordarel.project.util.SmsCountDownTimer;

/**
 * 修改密码
 */
public class ChangePasswordDelegate extends BaseDelegate {
    private RelativeLayout rootLayout;
    private TextView mobileText;
    private EditText codeInput;
    private EditText passwordInput;
    private Button getCodeButton;

    private SmsCountDownTimer codeTimer = new SmsCountDownTimer(60 * 1000, 1000);

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findView(R.id.toolbar);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("重置登录密码");
        getCodeButton = (Button) findView(R.id.bt_change_password_get);
        mobileText = (TextView) findView(R.id.tv_change_password_mobile);
        codeInput = (EditText) findView(R.id.et_change_password_code);
        // The code field accepts at most 6 characters and the password field at most 20. Together
        // with the minimum of 6 in checkInputs, a code must be exactly 6 characters and a password
        // 6 to 20.
        InputFilter[] codeId = {new InputFilter.LengthFilter(6)};//设置最大长度
        codeInput.setFilters(codeId);
        passwordInput = (EditText) findView(R.id.et_change_password);
        InputFilter[] codePW = {new InputFilter.LengthFilter(20)};//设置最大长度
        passwordInput.setFilters(codePW);

        rootLayout = (RelativeLayout) findView(R.id.rl_change_password);
        contentView = rootLayout;
        mobileText.setText(PreferenceUtil.getString(getActivity(), "USER_NAME", ""));
        Log.e("fsl", "mobile = " + PreferenceUtil.getString(getActivity(), "USER_MOBILE", ""));

    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // Binds the button before starting the 60 s timer with 1 s ticks, then greys and disables
        // the button; cancelCountdown only stops the timer.
        codeTimer.bindButton(getCodeButton);
        codeTimer.start();
        getCodeButton.setBackgroundColor(Color.parseColor("#b5b5b5"));
        getCodeButton.setEnabled(false);
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        codeTimer.cancel();
    }

    /**
     * 检查输入
     */
    public boolean checkInputs() {
        boolean ok = false;
        // The code is checked first, using trimmed lengths. For example, "12345" shows the code
        // toast even if the password is valid, and "123456" with password "abc" shows the password
        // toast.
        if (!TextUtils.isEmpty(getCode()) && getCode().length() >= 6) {
            if (!TextUtils.isEmpty(getPassword()) && getPassword().length() >= 6) {
                ok = true;
            } else {
                showToast("请输入6-20位有效密码");
            }
        } else {
            showToast("请输入6位验证码");
        }
        return ok;
    }

    public String getCode() {
        return codeInput.getText().toString().trim();
    }

    public String getPassword() {
        return passwordInput.getText().toString().trim();
    }

    public void setCode(String code) {
        codeInput.setText(code);
    }
}
