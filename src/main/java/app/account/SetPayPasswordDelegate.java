/*
 * Collects what setting a payment password needs. bindActivity finds the login-password, code,
 * real-name and two payment-password inputs and fills the tip with the stored mobile number.
 * startCountDown locks the send-code button during a countdown, and validateInputs must pass
 * before the caller submits the values read through the getters.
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

public class SetPayPasswordDelegate extends BaseDelegate {

    private Button sendCodeButton;
    /**
     * 60 seconds in 1-second ticks; the same timer instance is started on every call to
     * startCountDown.
     */
    private SmsCountDownTimer countDownTimer = new SmsCountDownTimer(60000,1000);

    private TextView tipText;
    private EditText verCodeInput;
    private EditText payPasswordInput;
    private EditText confirmPayPasswordInput;
    private ImageButton confirmButton;
    private EditText loginPasswordInput;
    private EditText realNameInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        setTitle("设置支付密码");

        loginPasswordInput = (EditText) findView(R.id.et_login_pd);
        tipText = (TextView) findView(R.id.tv_tel_tip);
        verCodeInput = (EditText) findView(R.id.et_ver_code);
        sendCodeButton = (Button) findView(R.id.bt_ver_code);
        realNameInput = (EditText) findView(R.id.et_real_name);
        payPasswordInput = (EditText) findView(R.id.et_pay_pd);
        confirmPayPasswordInput = (EditText) findView(R.id.et_pay_pd_2);
        confirmButton = (ImageButton) findView(R.id.ib_confirm_pay_pd);

        String sourceString = tipText.getText().toString().trim();
        // Unlike the reset screens, the stored number is inserted into the layout's format text as
        // it is, without masking.
        tipText.setText(String.format(sourceString,PreferenceUtil.getString(activity,"USER_MOBILE","")));
    }

    public void startCountDown() {
        countDownTimer.bindButton(sendCodeButton);
        countDownTimer.start();
        sendCodeButton.setBackgroundColor(Color.parseColor("#b5b5b5"));
        // Greyed out and disabled immediately, so the button cannot request another code while the
        // countdown begins.
        sendCodeButton.setEnabled(false);
    }

    public boolean validateInputs() {
        // Checks in order and stops at the first failure, each with its own toast: login password,
        // code, real name, payment password present, exactly six digits, then confirmation equal.
        // With every field filled but "12345" as the payment password, it stops at the six-digit
        // message.
        if (TextUtils.isEmpty(loginPasswordInput.getText().toString().trim())) {
            ToastUtil.show(activity,"请输入登录密码");
            return false;
        }

        if (TextUtils.isEmpty(verCodeInput.getText().toString().trim())) {
            ToastUtil.show(activity,"请输入验证码");
            return false;
        }

        if (TextUtils.isEmpty(realNameInput.getText().toString().trim())) {
            ToastUtil.show(activity,"请输入真实姓名");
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
        // Whole-string match of exactly six ASCII digits: "123456" passes, while " 123456" would
        // fail, though callers trim first.
        return Pattern.matches("[0-9]{6}",pd);
    }

    public String getLoginPassword() {
        return loginPasswordInput.getText().toString().trim();
    }

    public String getVerificationCode() {
        return verCodeInput.getText().toString().trim();
    }

    public String getRealName() {
        return realNameInput.getText().toString().trim();
    }

    public String getPayPassword() {
        return payPasswordInput.getText().toString().trim();
    }

    /**
     * Trimmed like the other getters, so it equals getPayPassword whenever validateInputs has
     * passed.
     */
    public String getConfirmPassword() {
        return confirmPayPasswordInput.getText().toString().trim();
    }
}
