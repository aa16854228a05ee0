/*
 * Drives the password login screen: onCreate builds one LoginRequest, the commit button fills it
 * from the view and sends it, and onResponse acts on the reply. On success it stores the token and
 * a logged-in flag, starts an asynchronous chat-server login, requests a push alias unless an
 * earlier attempt already succeeded, posts login events on the EventBus and closes. The alias
 * callback and the chat login report back later, so their results go only to preferences, the log
 * and events. The other buttons close the screen, open SMS login, or open RegisterActivity with an
 * action string that picks registration or password recovery.
 */
package com.tordarel.project.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.common.PreferenceUtil;

import app.account.LoginDelegate;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.eventbean.ChatListRefreshEvent;
import com.tordarel.project.eventbean.LoginEvent;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.LoginObject;
import com.tordarel.project.object.LoginStateChanged;
import com.tordarel.project.object.request.LoginRequest;
import com.tordarel.project.object.response.LoginResponse;
import com.tordarel.project.ui.widget.dialog.ConfirmDialogBuilder;
import com.tordarel.project.util.LogUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import de.greenrobot.event.EventBus;

import java.util.Set;

public class LoginActivity extends ActivityPresenter<LoginDelegate> {
    /**
     * Intent actions that RegisterActivity compares against to choose registration or
     * forgot-password mode; sender and receiver must use these same constants.
     */
    public static final String REGISTER_ACTION="register";
    public static final String FOR_GET_ACTION="for_get";
    /**
     * Created once in onCreate and reused for every attempt; mobile and password are overwritten
     * on it before each send.
     */
    private LoginRequest loginRequest;
    @Override
    protected Class<LoginDelegate> getViewClass() {
        return LoginDelegate.class;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed in twice; replies to this request are handled in onResponse
        // below.
        loginRequest=new LoginRequest(this,this);
    }
    private void requestLogin(){
        sendRequest(loginRequest);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One Intent is prepared per click, but only the branches that set a target class launch
        // it.
        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.ib_login_finish:
                finish();
                break;
            case R.id.tv_login_SMS:
                intent.setClass(this,VerificationLoginActivity.class);
                startActivity(intent);
                // The SMS and register branches finish this screen so Back does not return to it,
                // while forget-password leaves it on the back stack.
                finish();
                break;
            case R.id.tv_login_forget_password:
                intent.setClass(this,RegisterActivity.class);
                intent.setAction(FOR_GET_ACTION);
                startActivity(intent);
                break;
            case R.id.tv_login_go_register:
                intent.setClass(this,RegisterActivity.class);
                intent.setAction(REGISTER_ACTION);
                startActivity(intent);
                finish();
                break;
            case R.id.ib_login_commit:
                // The login button is disabled before validation to block repeated taps; the
                // request goes out only when both account and password pass the delegate's checks.
                disableView(viewDelegate.loginButton);
                if (viewDelegate.isAccountValid()&&viewDelegate.isPasswordValid()){
                    loginRequest.setMobile(viewDelegate.getAccount());
                    loginRequest.setPassword(viewDelegate.getPassword());
                    requestLogin();
                }
                break;

        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Registers this activity for exactly the ids handled in onClick; an id added to the
        // switch must also be added here.
        viewDelegate.setClickListeners(this,R.id.tv_login_SMS,R.id.tv_login_forget_password,R.id.ib_login_commit,R.id.tv_login_go_register,R.id.ib_login_finish);
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(response);
        if (response instanceof LoginResponse){
            LoginResponse loginResponse=(LoginResponse)response;
            // Code "0" is success, "0311" opens a prompt to register, and any other code only
            // shows the server message in a snackbar.
            if (loginResponse.getCode().equals("0")){
                LoginObject loginObject=loginResponse.getLoginObject();
                // Stored under "TOKEN", the same key RegisterActivity writes after a successful
                // sign-up.
                PreferenceUtil.putString(this,"TOKEN",loginObject.getToken());
                LogUtil.log("username: "+loginObject.getIm().getUsername());
                // The chat login does not block this branch; if it fails, the failure is only
                // logged and the app login still completes.
                loginChat(loginObject.getIm().getUsername(),loginObject.getIm().getPassword());//登录聊天服务器
                // The "nf_alias" flag becomes true only when aliasCallback gets result 0, so the
                // alias is requested on each login until one attempt succeeds.
                if (!PreferenceUtil.getBoolean(this,"nf_alias",false)){
                    JPushInterface.setAliasAndTags(getApplicationContext(), loginObject.getJpush().getAlias(), null, aliasCallback);//设置极光推送别名
                }
                PreferenceUtil.putBoolean(this,"ISlOGIN",true);
                // Both events are posted before finish so subscribers elsewhere can update to the
                // logged-in state.
                EventBus.getDefault().post(new LoginEvent());
                EventBus.getDefault().post(new LoginStateChanged());
                finish();
            }else if (loginResponse.getCode().equals("0311")){//手机号未注册
                // Yes opens RegisterActivity in register mode and closes this screen; No has an
                // empty handler, so the user stays here.
                new ConfirmDialogBuilder(this).builder().setMsg("该手机号未注册，是否立即注册?")
                        .setPositiveButton("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent();
                                intent.setClass(LoginActivity.this,RegisterActivity.class);
                                intent.setAction(REGISTER_ACTION);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setNegativeButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }else {
                viewDelegate.showSnackbar(loginResponse.getMsg());
            }
        }
    }
    @Override
    public void onError(VolleyError error) {
        super.onError(error);
    }
    /**
     * 别名回调
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int responseCode, String alias, Set<String> tags) {
            // Result 0 marks the alias as set; any other result clears the flag so the next
            // successful login tries again.
            switch (responseCode) {
                case 0:
                    LogUtil.log("JPush : set " + "alias " + "success!");
                    PreferenceUtil.putBoolean(LoginActivity.this,"nf_alias",true);
                    break;
                default:
                    PreferenceUtil.putBoolean(LoginActivity.this,"nf_alias",false);
                    break;
            }
        }
    };
    /**
     * 聊天登录
     */
    private void loginChat(String username,String password){
        // On success the local groups and conversations are loaded before ChatListRefreshEvent is
        // posted, so subscribers that redraw the chat list find the data already loaded; progress
        // is ignored and errors are only logged.
        EMClient.getInstance().login(username,password,new EMCallBack() {
            @Override
            public void onSuccess() {
                //加载聊天数据
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                EventBus.getDefault().post(new ChatListRefreshEvent());
                LogUtil.log("登录聊天服务器成功！");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                LogUtil.log("登录聊天服务器失败！");
            }
        });
    }
}
