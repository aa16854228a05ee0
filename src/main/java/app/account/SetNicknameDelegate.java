/*
 * Collects a new nickname. bindActivity caps the input at 20 characters and points the base
 * contentView at the root layout, and the caller checks isInputValid before reading the trimmed
 * name.
 */
package app.account;

import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.ui2.BaseDelegate;

import com.tordarel.project.R;

public class SetNicknameDelegate extends BaseDelegate {
    private RelativeLayout rootLayout;
    private EditText nicknameInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_nickname;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();

        setTitle("设置昵称");

        nicknameInput = (EditText) findView(R.id.et_set_nickname);
        nicknameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        rootLayout = (RelativeLayout) findView(R.id.rl_set_nickname);
        contentView = rootLayout;
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findView(R.id.toolbar);
    }

    @Override
    public int getMenuRes() {
        return R.menu.menu_set_nickname;
    }

    public String getNickname() {
        return nicknameInput.getText().toString().trim();
    }

    public boolean isInputValid() {
        // Needs more than 3 characters after trimming, so together with the filter 4 to 20 are
        // allowed; "abc", for example, fails. No toast is shown here.
        return getNickname().length() > 3;
    }

}
