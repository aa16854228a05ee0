/*
 * Views for logging in with a phone number and an SMS code. initView looks up the inputs and
 * buttons, caps the input lengths and exposes them as public fields for the controller. The
 * controller reads input through getMobile and getCode and validates the number with checkMobile.
 * After requesting a code it calls startCountdown, which greys out and disables the code button
 * while a 60-second timer runs; cancelCountdown stops that timer.
 */
package app.account;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui2.BaseDelegate;
import com.tordarel.project.R;
import com.tordarel.project.util.PhoneUtil;
import com.tordarel.project.util.SmsCountDownTimer;

/**
 * 手机验证码登录
 */
public class VerificationLoginDelegate extends BaseDelegate {
    private RelativeLayout rootLayout;
    /**
     * Runs 60 000 ms in total with a tick every 1000 ms, so about 60 ticks; it is created with the
     * delegate but only attached to the button in startCountdown.
     */
    private SmsCountDownTimer codeTimer = new SmsCountDownTimer(60 * 1000, 1000);
    public EditText mobileInput;
    public EditText codeInput;
    public Button getCodeButton;
    public ImageButton commitButton;
    public TextView passwordLoginText;
    public ImageButton finishButton;
    public TextView registerText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification_login;
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findView(R.id.toolbar);
    }

    @Override
    public void initView() {
        super.initView();
        mobileInput = (EditText) findView(R.id.et_verification_login_username);
        // The 11-character cap matches the exact length that checkMobile later requires.
        InputFilter[] mobileId = {new InputFilter.LengthFilter(11)};//设置最大长度
        mobileInput.setFilters(mobileId);

        codeInput = (EditText) findView(R.id.et_verification_login_code);
        InputFilter[] codeId = {new InputFilter.LengthFilter(6)};//设置最大长度
        codeInput.setFilters(codeId);

        getCodeButton = (Button) findView(R.id.bt_verification_login_get_verification);
        commitButton = (ImageButton) findView(R.id.ib_verification_login_commit);
        passwordLoginText = (TextView) findView(R.id.tv_verification_login_go_password);
        finishButton = (ImageButton) findView(R.id.ib_verification_login_finish);
        registerText = (TextView) findView(R.id.tv_verification_login_go_register);

        rootLayout = (RelativeLayout) findView(R.id.rl_verification_login);
        contentView = rootLayout;
    }

    public void startCountdown() {
        codeTimer.bindButton(getCodeButton);
        codeTimer.start();
        // Sets a fixed background color and disables the button; nothing in this delegate
        // re-enables it or restores its color.
        getCodeButton.setBackgroundColor(Color.parseColor("#b5b5b5"));
        getCodeButton.setEnabled(false);
    }

    public void cancelCountdown() {
        codeTimer.cancel();
    }

    public String getMobile() {
        return mobileInput.getText().toString().trim();
    }

    public String getCode() {
        return codeInput.getText().toString().trim();
    }

    public boolean checkMobile() {
        boolean ok = false;
        // The checks run in order on the trimmed text: non-empty, exactly 11 characters, then
        // PhoneUtil; a 10-character entry fails the length test, so the toast is shown and false
        // is returned.
        if (!TextUtils.isEmpty(getMobile()) && getMobile().length() == 11 && PhoneUtil.isMobileNumber(getMobile())) {
            ok = true;
        } else {
            showToast("请输入正确的手机号");
        }
        return ok;
    }

    public void setCode(String code) {
        codeInput.setText(code);
    }
}
