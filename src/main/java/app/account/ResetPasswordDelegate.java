/*
 * Sets up the reset-password screen, giving it only its layout and title after the base setup.
 */
package app.account;

import app.ui2.BaseDelegate;

import com.tordarel.project.R;

/**
 * @description 重置密码
 */
public class ResetPasswordDelegate extends BaseDelegate {

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("重置密码");
    }
}
