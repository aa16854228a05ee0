/*
 * Runs a two-step screen for both registration and password recovery, chosen by the intent action
 * that LoginActivity sends. onCreate sets the title, shows the first fragment, hides the second
 * and subscribes to the EventBus. A received PhoneCodeEvent stores its mobile and code and calls
 * proceed. In register mode proceed sends a RegisterRequest, and only a success reply reveals the
 * second fragment, stores the token and login flag and posts LoginEvent. In forgot-password mode
 * it sends nothing and hands action, code and mobile straight to the second fragment.
 */
package com.tordarel.project.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.common.PreferenceUtil;

import app.account.RegisterDelegate;

import com.tordarel.project.R;
import com.tordarel.project.eventbean.PhoneCodeEvent;
import com.tordarel.project.eventbean.LoginEvent;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.request.RegisterRequest;
import com.tordarel.project.object.response.RegisterPesponse;
import com.tordarel.project.util.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class RegisterActivity extends ActivityPresenter<RegisterDelegate> {
    private RegisterRequest registerRequest;
    /**
     * Intent action read once in onCreate; it selects both the title and what proceed does.
     */
    private String action;
    private String mobile;
    private String code;
    @Override
    protected Class<RegisterDelegate> getViewClass() {
        return RegisterDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed here and unsubscribed in onDestroy, so events stop reaching this activity
        // once it is destroyed.
        EventBus.getDefault().register(this);
        action=getIntent().getAction();
        if (action.equals(LoginActivity.REGISTER_ACTION)){//注册
            viewDelegate.setTitle("注册");
            // The first fragment gets the same action string, so both steps run in the same mode.
            viewDelegate.registerFragment.setAction(LoginActivity.REGISTER_ACTION);
        }else if (action.equals(LoginActivity.FOR_GET_ACTION)){//忘记密码
            viewDelegate.setTitle("忘记密码");
            viewDelegate.hideGoLogin();
            viewDelegate.registerFragment.setAction(LoginActivity.FOR_GET_ACTION);
        }
        // Only the first step is visible at start, and the hidden second fragment is also told it
        // is not visible to the user.
        getSupportFragmentManager().beginTransaction().show(viewDelegate.registerFragment).hide(viewDelegate.registerTwoFragment).commit();
        viewDelegate.registerTwoFragment.setUserVisibleHint(false);
        registerRequest=new RegisterRequest(this,this);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_register_go_login://去登录
                Intent intent=new Intent();
                intent.setClass(this,LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.ib_register_finish:
                finish();
                break;

        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this,R.id.ib_register_finish,R.id.tv_register_go_login);
    }

    /**
     * 接收手机号和验证码
     */
    @Subscribe
    public void onPhoneCodeEvent(PhoneCodeEvent event){
        // The mobile and code go both onto the request, used in register mode, and into fields,
        // which forgot-password mode passes on to the second fragment.
        registerRequest.setMobile(event.getMobile());
        mobile=event.getMobile();
        registerRequest.setCode(event.getCode());
        code=event.getCode();
        proceed();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除注册
    }

    @Override
    public void onResponse(Object response) {
        if (response instanceof RegisterPesponse){
            RegisterPesponse registerPesponse=(RegisterPesponse)response;
            // Only success moves on to step two; the token goes under the same "TOKEN" key and
            // "ISlOGIN" flag that LoginActivity writes, and LoginEvent is posted, so the new
            // account is logged in without passing through LoginActivity.
            if (registerPesponse.getCode().equals("0")){
                getSupportFragmentManager().beginTransaction().show(viewDelegate.registerTwoFragment).hide(viewDelegate.registerFragment).commit();
                viewDelegate.registerTwoFragment.setUserVisibleHint(true);
                PreferenceUtil.putString(this,"TOKEN",registerPesponse.getRegisterObject().getToken());
                PreferenceUtil.putBoolean(this,"ISlOGIN",true);
                EventBus.getDefault().post(new LoginEvent());
            }else {
                ToastUtil.show(this,registerPesponse.getMsg());
            }
        }

    }


    /**
     * 当前要进行的动作，注册还是忘记密码
     */
    private void proceed(){
        // An action that matches neither constant does nothing here.
        if (action.equals(LoginActivity.REGISTER_ACTION)){
            sendRequest(registerRequest);
        }else if (action.equals(LoginActivity.FOR_GET_ACTION)){
            getSupportFragmentManager().beginTransaction().show(viewDelegate.registerTwoFragment).hide(viewDelegate.registerFragment).commit();
            viewDelegate.registerTwoFragment.setParams(action,code,mobile);
            viewDelegate.registerTwoFragment.setUserVisibleHint(true);
        }
    }
}
