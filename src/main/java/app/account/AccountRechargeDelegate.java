/*
 * Reads the top-up amount typed on the wallet recharge screen and turns it into an int, showing a
 * toast when the field is empty or does not hold a whole number.
 */
package app.account;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import app.ui2.BaseDelegate;
import com.tordarel.project.R;

/**
 * 账户充值
 */
public class AccountRechargeDelegate extends BaseDelegate {
    private EditText rechargeInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_recharge;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("钱包充值");
        rechargeInput = (EditText) findView(R.id.et_account_recharge_number);
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findView(R.id.toolbar);
    }

    /**
     * 获取充值金额
     */
    public int getRechargeAmount() {
        // Stays 0 when the input is empty or fails to parse, so callers can treat 0 as "no valid
        // amount". For example, "12.5" or a value beyond int range throws NumberFormatException
        // and yields 0.
        int amount = 0;
        String inputString = rechargeInput.getText().toString().trim();
        if (TextUtils.isEmpty(inputString)) {
            Toast.makeText(activity, "请输入充值金额", Toast.LENGTH_SHORT).show();
        } else {
            try {
                amount = Integer.parseInt(inputString);
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "请输入正确的充值金额", Toast.LENGTH_SHORT).show();
            }
        }
        return amount;
    }

}
