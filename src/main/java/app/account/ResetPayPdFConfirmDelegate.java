/*
 * Runs the identity check for resetting the payment password with an SMS code. bindActivity finds
 * the inputs and shows the masked stored mobile number, and startCountdown locks the send-code
 * button while a countdown runs. The caller runs isInputValid before reading the code and new
 * password through the getters.
 */
package app.account;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.common.PreferenceUtil;
import app.ui2.BaseDelegate;

import com.tordarel.project.R;
import com.tordarel.project.util.ToastUtil;
import com.tordarel.project.util.SmsCountDownTimer;

import java.util.regex.Pattern;

public class ResetPayPdFConfirmDelegate extends BaseDelegate {
    private Button sendCodeButton;
    /**
     * 60,000 ms in total with 1,000 ms ticks, which is a 60-second countdown in 1-second steps.
     * The same instance is started again on every send.
     */
    private SmsCountDownTimer countDownTimer = new SmsCountDownTimer(60000,1000);

    private TextView tipText;
    private EditText verCodeInput;
    private EditText payPasswordInput;
    private EditText confirmPayPasswordInput;
    private ImageButton confirmButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pay_pd_f_confirm;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();

        setTitle("身份验证");

        tipText = (TextView) findView(R.id.tv_tel_tip);
        verCodeInput = (EditText) findView(R.id.et_ver_code);
        sendCodeButton = (Button) findView(R.id.bt_ver_code);
        payPasswordInput = (EditText) findView(R.id.et_pay_pd);
        confirmPayPasswordInput = (EditText) findView(R.id.et_pay_pd_2);
        confirmButton = (ImageButton) findView(R.id.ib_confirm_pay_pd);

        // The layout text serves as a format template, and the masked number replaces its
        // specifier; 13812345678, for example, shows as 138****5678.
        String sourceString = tipText.getText().toString().trim();
        // Mask the middle four digits of the stored mobile number
        String mobile = PreferenceUtil.getString(activity,"USER_MOBILE","").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        tipText.setText(String.format(sourceString,mobile));
    }

    public void startCountdown() {
        countDownTimer.bindButton(sendCodeButton);
        countDownTimer.start();
        // The button is greyed out and disabled as the countdown starts, so it cannot be pressed
        // to request another code.
        sendCodeButton.setBackgroundColor(Color.parseColor("#b5b5b5"));
        sendCodeButton.setEnabled(false);
    }

    public boolean isInputValid() {
        // Checks run in a fixed order and stop at the first failure, each with its own toast: code
        // present, password present, password exactly six digits, then confirmation equal.
        if (TextUtils.isEmpty(verCodeInput.getText().toString().trim())) {
            ToastUtil.show(activity,"请输入验证码");
            return false;
        }

        if (TextUtils.isEmpty(payPasswordInput.getText().toString().trim())) {
            ToastUtil.show(activity,"请输入支付密码");
            return false;
        }

        if (!isPayPasswordValid(payPasswordInput.getText().toString().trim())) {
            ToastUtil.show(activity,"支付密码为6位数字");
            return false;
        }

        if (!confirmPayPasswordInput.getText().toString().trim().equals(payPasswordInput.getText().toString().trim())) {
            ToastUtil.show(activity,"两次支付密码不一致");
            return false;
        }

        return true;
    }

    private boolean isPayPasswordValid(String pd) {
        // Pattern.matches tests the whole string, so "12345", "1234567" and "12a456" all fail.
        return Pattern.matches("[0-9]{6}",pd);
    }

    public String getCode() {
        return verCodeInput.getText().toString().trim();
    }

    public String getNewPassword() {
        return payPasswordInput.getText().toString().trim();
    }

    public String getConfirmPassword() {
        return confirmPayPasswordInput.getText().toString().trim();
    }
}
