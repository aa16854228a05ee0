/*
 * Prepares the reset-payment-password screen by filling the layout's tip text with the stored
 * mobile number, masked.
 */
package app.account;

import android.widget.TextView;

import app.ui2.BaseDelegate;
import app.common.PreferenceUtil;

import com.tordarel.project.R;

/**
 * @description: 重置支付密码
 */

public class ResetPayPdDelegate extends BaseDelegate {

    private TextView tipView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pay_pd;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("重置支付密码");
        tipView = findView(R.id.tv_for_tel);
        String mobile = PreferenceUtil.getString(activity,
                "USER_MOBILE", "");
        // 隐藏手机号中间四位
        mobile = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        // The masked number fills the format specifier in the layout's own tip text; for example,
        // 13812345678 is shown as 138****5678. A value without 11 consecutive digits is inserted
        // unchanged.
        tipView.setText(String.format(tipView.getText().toString().trim(), mobile));
    }
}
