/*
 * Finishes registration by setting a password, or finishes a password change using the stored
 * mobile number, code and new password, depending on the mode passed to setParams. A registration
 * success stores "ISlOGIN" as true, posts a LoginEvent and finishes the activity. A
 * password-change success shows a toast and finishes. Failures of either kind show the server
 * message in a snackbar.
 */
package com.tordarel.project.fragment.personal;

import app.view.RegisterTwoDelegate;

import android.os.Bundle;
import android.view.View;

import com.tordarel.project.R;
import com.tordarel.project.eventbean.LoginEvent;
import com.tordarel.project.framework.presenter.BasePresenter;
import com.tordarel.project.object.request.ForgetPasswordRequest;
import com.tordarel.project.object.request.SetPasswordRequest;
import com.tordarel.project.object.response.ForgetPasswordResponse;
import com.tordarel.project.object.response.SetPasswordResponse;
import com.tordarel.project.ui.activity.personal.LoginActivity;
import com.tordarel.project.util.ToastUtil;

import de.greenrobot.event.EventBus;
import app.common.PreferenceUtil;

public class RegisterTwoFragment extends BasePresenter<RegisterTwoDelegate> implements View.OnClickListener {

    private SetPasswordRequest setPasswordRequest;

    /**
     * Chooses which request onClick fills and submitRequest sends; updated only by setParams.
     */
    private boolean registerMode = true;

    /**
     * Set only through setParams and read only in password-change mode.
     */
    private String mobile, code;
    private ForgetPasswordRequest forgetPasswordRequest;

    @Override
    protected Class<RegisterTwoDelegate> getViewClass() {
        return RegisterTwoDelegate.class;
    }

    @Override
    public void onResponse(Object response) {
        if (response instanceof SetPasswordResponse) {
            SetPasswordResponse passwordResponse = (SetPasswordResponse) response;
            if (passwordResponse.getCode().equals("0")) {
                // The flag is written before the event is posted, so a subscriber that reads the
                // preference sees the new value.
                PreferenceUtil.putBoolean(getActivity(), "ISlOGIN",true);
                EventBus.getDefault().post(new LoginEvent());
                getActivity().finish();
            } else {
                viewDelegate.showSnackbar(passwordResponse.getMsg());
            }
        } else if (response instanceof ForgetPasswordResponse) {
            ForgetPasswordResponse forgetPasswordResponse = (ForgetPasswordResponse) response;
            if (forgetPasswordResponse.getCode().equals("0")) {
                ToastUtil.show(getActivity(), "修改成功");
                getActivity().finish();
            } else {
                viewDelegate.showSnackbar(forgetPasswordResponse.getMsg());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPasswordRequest = new SetPasswordRequest(getContext(), this);
        forgetPasswordRequest = new ForgetPasswordRequest(getContext(), this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            viewDelegate.setRegisterMode(registerMode);
        }
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        viewDelegate.setClickListeners(this, R.id.ib_register_two_complete);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_register_two_complete:
                // Nothing is sent unless the password is valid. Register mode sets only the
                // password; change mode also copies the stored mobile number and code.
                if (viewDelegate.isPasswordValid()) {
                    if (registerMode) {
                        setPasswordRequest.setPassword(viewDelegate.getPassword());
                    } else {
                        forgetPasswordRequest.setMobile(mobile);
                        forgetPasswordRequest.setPassword(viewDelegate.getPassword());
                        forgetPasswordRequest.setCode(code);
                    }
                    submitRequest();
                }

                break;
        }
    }

    /**
     * Sends the same request that onClick has just filled, based on registerMode.
     */
    private void submitRequest() {
        if (registerMode) {
            sendRequest(setPasswordRequest);
        } else {
            sendRequest(forgetPasswordRequest);
        }
    }

    /**
     * Calls equals on mode, so a null mode throws; any value other than REGISTER_ACTION selects
     * password change.
     */
    public void setParams(String mode, String code, String mobile) {
        this.mobile = mobile;
        this.code = code;
        if (mode.equals(LoginActivity.REGISTER_ACTION)) {
            registerMode = true;
        } else {
            registerMode = false;
        }
    }
}
