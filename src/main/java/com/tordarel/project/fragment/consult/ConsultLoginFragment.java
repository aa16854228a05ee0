/*
 * Login prompt with two buttons: one opens LoginActivity, the other opens RegisterActivity with
 * REGISTER_ACTION as the intent action. The clicks are wired in bindClickListeners, which
 * BasePresenter calls from onViewCreated after the view delegate is bound.
 */
package com.tordarel.project.fragment.consult;

import android.content.Intent;
import android.view.View;

import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.BasePresenter;
import com.tordarel.project.ui.activity.personal.LoginActivity;
import com.tordarel.project.ui.activity.personal.RegisterActivity;

public class ConsultLoginFragment
        extends BasePresenter<ConsultLoginView>
        implements View.OnClickListener {
    /**
     * Intent action set when RegisterActivity is opened from this prompt.
     */
    public static final String REGISTER_ACTION = "register";

    @Override
    protected Class<ConsultLoginView> getViewClass() {
        return ConsultLoginView.class;
    }

    @Override
    public void onResponse(Object data) {

    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();

        viewDelegate.setClickListeners(this,
                R.id.bt_consult_no_login_login,
                R.id.bt_consult_no_login_register
        );
    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through with no action.
        switch (v.getId()) {
            case R.id.bt_consult_no_login_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.bt_consult_no_login_register:
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                intent.setAction(REGISTER_ACTION);
                startActivity(intent);
                break;
        }
    }
}
