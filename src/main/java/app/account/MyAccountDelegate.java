/*
 * Shows the wallet screen. initView sets the title and finds the balance label, getMenuRes
 * supplies a menu resource, and setBalance writes the balance text exactly as the caller formatted
 * it.
 */
package app.account;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.ui2.BaseDelegate;

import com.tordarel.project.R;

/**
 * @description 我的钱包
 */
public class MyAccountDelegate extends BaseDelegate {

    private TextView balanceView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("我的钱包");
        balanceView = findView(R.id.tv_my_account_price);
    }

    @Override
    public Toolbar getToolbar() {
        return findView(R.id.toolbar);
    }

    @Override
    public int getMenuRes() {
        return R.menu.menu_my_account;
    }

    /**
     * 设置钱包余额
     * @param balance 余额
     */
    public void setBalance(String balance) {
        balanceView.setText(balance);
    }
}
