/*
 * Backs the two-step registration screen. initView finds the go-to-login link, a custom title
 * label and both step fragments, which the caller reaches through the public fields.
 */
package app.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.ui2.BaseDelegate;

import com.tordarel.project.R;
import com.tordarel.project.fragment.personal.RegisterFragment;
import com.tordarel.project.fragment.personal.RegisterTwoFragment;

/**
 * @description: 注册
 */

public class RegisterDelegate extends BaseDelegate {
    public RegisterFragment registerFragment;
    public RegisterTwoFragment registerTwoFragment;

    private TextView goLoginView;
    private TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public Toolbar getToolbar() {
        return findView(R.id.toolbar);
    }

    @Override
    public void initView() {
        super.initView();
        goLoginView = (TextView) findView(R.id.tv_register_go_login);
        titleView = (TextView) findView(R.id.tv_register_title);
        // Looked up by id in the activity's support fragment manager, so both fragments must
        // already be attached under these ids when initView runs; otherwise the fields are null.
        registerFragment = (RegisterFragment) getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.fg_register_one);
        registerTwoFragment = (RegisterTwoFragment) getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.fg_register_two);

    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void hideGoLogin() {
        goLoginView.setVisibility(View.GONE);
    }
}
