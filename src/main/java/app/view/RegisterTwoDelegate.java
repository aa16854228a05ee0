/*
 * Handles the password step of registration: one password field capped at 12 characters and a
 * button whose graphic setRegisterMode chooses. isPasswordValid accepts a trimmed password of at
 * least 6 characters and shows a toast otherwise. contentView is narrowed to the step layout, so
 * snackbars anchor there.
 */
package app.view;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.tordarel.project.R;

import app.ui2.BaseDelegate;

public class RegisterTwoDelegate extends BaseDelegate {

    private EditText passwordInput;
    private ImageButton completeButton;

    private RelativeLayout stepTwoLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_two;
    }

    @Override
    public void initView() {
        super.initView();
        passwordInput = findView(R.id.et_register_two_password);
        completeButton = findView(R.id.ib_register_two_complete);
        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

        stepTwoLayout = findView(R.id.rl_register_two);

        contentView = stepTwoLayout;
    }

    public String getPassword() {
        return passwordInput.getText().toString().trim();
    }

    public boolean isPasswordValid() {
        // The trimmed length decides. For example, " abc12 " trims to 5 characters and fails, even
        // though 7 were typed.
        if (TextUtils.isEmpty(getPassword()) || getPassword().length() < 6) {
            showToast("请输入有效密码");
            return false;
        } else {
            return true;
        }
    }

    /**
     * true selects the completion drawable, and false selects the forget-password drawable.
     */
    public void setRegisterMode(boolean activate) {
        if (activate) {
            completeButton.setBackgroundResource(R.drawable.ic_register_two_complete);
        } else {
            completeButton.setBackgroundResource(R.drawable.ic_forget_password);
        }
    }
}
