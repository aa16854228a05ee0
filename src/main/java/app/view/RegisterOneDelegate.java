/*
 * Drives the first registration step: phone entry, a code-request button with a countdown, and a
 * verification-code field that goToNextStep(true) makes visible. The caller checks isMobileValid,
 * calls startCountDown when a code is requested, and then calls goToNextStep(true). A later
 * goToNextStep(false) posts the entered phone and code to subscribers as an EventBus
 * PhoneCodeEvent. contentView is narrowed to the step-one layout, so snackbars anchor there.
 */
package app.view;

import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tordarel.project.R;
import com.tordarel.project.eventbean.PhoneCodeEvent;
import com.tordarel.project.util.PhoneUtil;
import com.tordarel.project.util.SmsCountDownTimer;

import app.ui2.BaseDelegate;

import de.greenrobot.event.EventBus;

public class RegisterOneDelegate extends BaseDelegate {

    public static final String NEXT_STEP_TAG = "go-two";

    private EditText usernameInput;
    private Button getCodeButton;
    private EditText codeInput;
    private ImageButton commitButton;
    private LinearLayout codeLayout;
    private View dividerView;
    private RelativeLayout stepOneLayout;

    /**
     * Runs 60000 ms in 1000 ms ticks, which gives 60 one-second steps.
     */
    private SmsCountDownTimer codeTimer = new SmsCountDownTimer(60000, 1000);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void initView() {
        super.initView();
        usernameInput = findView(R.id.et_register_username);
        getCodeButton = findView(R.id.bt_register_get_verification_code);
        codeInput = findView(R.id.et_register_verification);
        commitButton = findView(R.id.ib_register_commit);
        codeLayout = findView(R.id.ll_register_verification);
        dividerView = findView(R.id.v_register);

        stepOneLayout = findView(R.id.rl_register_one);

        // Caps input at 11 characters for the phone number and 6 for the code.
        usernameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        contentView = stepOneLayout;
    }

    public void goToNextStep(boolean is_show) {
        if (is_show) {
            codeLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            commitButton.setBackgroundResource(R.drawable.ic_register_next);
        } else {
            // Both values are trimmed before they are posted, unlike getMobile, which returns the
            // raw text.
            EventBus.getDefault().post(new PhoneCodeEvent(usernameInput.getText().toString().trim(), codeInput.getText().toString().trim()));
        }
    }


    public void startCountDown() {
        codeTimer.bindButton(getCodeButton);
        codeTimer.start();
        // The button is greyed and disabled while the countdown runs.
        getCodeButton.setBackgroundColor(Color.parseColor("#b5b5b5"));
        getCodeButton.setEnabled(false);
    }

    public void cancelCountdown() {
        codeTimer.cancel();
    }

    public String getMobile() {
        return usernameInput.getText().toString();
    }

    public boolean isMobileValid() {
        String username = getMobile();
        // getMobile is not trimmed, so spaces count toward the 11 characters. A 10-character entry
        // fails the length check before PhoneUtil is consulted. On failure, a toast is shown as a
        // side effect.
        if (username.length() == 11 && PhoneUtil.isMobileNumber(username)) {
            return true;
        } else {
            showToast("请输入正确的手机号");
            return false;
        }
    }

    public void fillVerificationCode(String code) {
        codeInput.setText(code);
    }
}
