/*
 * Holds the login form. initView finds the inputs, caps their lengths and points the base
 * contentView at the root layout. The caller then reads trimmed values and runs the two checks,
 * each of which shows its own toast on failure.
 */
package app.account;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ui2.BaseDelegate;

import com.tordarel.project.R;
import com.tordarel.project.util.PhoneUtil;

/**
 * @description 登录
 */
public class LoginDelegate extends BaseDelegate {

    public EditText accountEdit;
    public EditText passwordEdit;
    public ImageView loginButton;
    public RelativeLayout loginLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();
        accountEdit = findView(R.id.et_login_user);
        passwordEdit = findView(R.id.et_login_password);
        loginButton = findView(R.id.ib_login_commit);
        loginLayout = findView(R.id.rl_login);

        // The account input stops at 11 characters and the password at 12, matching the
        // mobile-number length checked below.
        accountEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});
        passwordEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(12)});

        contentView = loginLayout;
    }

    /**
     * 获取手机号
     * @return 手机号
     */
    public String getAccount() {
        return accountEdit.getText().toString().trim();
    }

    /**
     * 获取密码
     * @return 密码
     */
    public String getPassword() {
        return passwordEdit.getText().toString().trim();
    }

    /**
     * 检查手机号
     * @return true or false
     */
    public boolean isAccountValid() {
        // Fails on an empty value, on anything other than 11 characters, or on a number PhoneUtil
        // rejects. A 10-digit entry, for example, fails the length test before PhoneUtil is
        // called.
        if (TextUtils.isEmpty(getAccount())
                || getAccount().length() != 11 || !PhoneUtil.isMobileNumber(getAccount())) {
            showToast("请输入正确手机号");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检查密码
     * @return true or false
     */
    public boolean isPasswordValid() {
        // Accepts 6 to 12 characters after trimming, the upper bound coming from the input filter.
        // "12345", for example, is rejected with a toast.
        if (TextUtils.isEmpty(getPassword())
                || getPassword().length() < 6) {
            showToast("请输入有效密码");
            return false;
        } else {
            return true;
        }
    }
}
