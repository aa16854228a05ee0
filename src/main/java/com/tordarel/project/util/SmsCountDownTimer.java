/*
 * A CountDownTimer that writes the seconds left on a button, which bindButton must set before
 * start; at the end it resets the button's label and enables it.
 */
package com.tordarel.project.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时
 */
public class SmsCountDownTimer extends CountDownTimer {
    private Button button;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void bindButton(Button button) {
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds, truncated: 59800 ms shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        button.setText("获取验证码");
        button.setEnabled(true);
    }
}
