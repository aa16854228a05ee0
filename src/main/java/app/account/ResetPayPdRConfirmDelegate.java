/*
 * Checks input for changing the payment password using the old one. The old password comes from a
 * six-cell grid view, and the new one and its confirmation come from two text fields; isInputValid
 * must pass before the caller reads them.
 */
package app.account;

import android.text.TextUtils;
import android.widget.EditText;

import app.ui2.BaseDelegate;

import com.tordarel.project.R;
import com.tordarel.project.util.ToastUtil;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.regex.Pattern;

public class ResetPayPdRConfirmDelegate extends BaseDelegate {
    private EditText payPasswordInput;
    private EditText confirmPasswordInput;
    private GridPasswordView oldPasswordView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pay_pd_r_confirm;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();

        setTitle("身份验证");

        oldPasswordView = (GridPasswordView) findView(R.id.gpv_old_pd);
        payPasswordInput = (EditText) findView(R.id.et_pay_pd);
        confirmPasswordInput = (EditText) findView(R.id.et_pay_pd_2);
    }

    public boolean isInputValid() {
        // The old password is read untrimmed from the grid view and only its length is checked, so
        // any six characters pass here.
        if (TextUtils.isEmpty(getOldPassword()) || getOldPassword().length() != 6) {
            ToastUtil.show(activity,"请输入原支付密码");
            return false;
        }

        if (TextUtils.isEmpty(payPasswordInput.getText().toString().trim())) {
            ToastUtil.show(activity,"请输入支付密码");
            return false;
        }

        // The new password must be exactly six digits; a mismatched confirmation is caught next.
        // Each failure shows its own toast and returns false.
        if (!isPayPasswordValid(payPasswordInput.getText().toString().trim())) {
            ToastUtil.show(activity,"支付密码为6位数字");
            return false;
        }

        if (!confirmPasswordInput.getText().toString().trim().equals(payPasswordInput.getText().toString().trim())) {
            ToastUtil.show(activity,"两次支付密码不一致");
            return false;
        }

        return true;
    }

    private boolean isPayPasswordValid(String pd) {
        return Pattern.matches("[0-9]{6}",pd);
    }

    public String getOldPassword() {
        return oldPasswordView.getPassWord();
    }

    public String getNewPassword() {
        return payPasswordInput.getText().toString().trim();
    }
}
