/*
 * Edits the nickname: the save item in the action bar validates the input and sends a
 * SetNicknameRequest, and on success the nickname is stored locally and the activity finishes with
 * result code 2 for its caller.
 */
package com.tordarel.project.ui.activity.personal;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.common.PreferenceUtil;

import app.account.SetNicknameDelegate;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.request.SetNicknameRequest;
import com.tordarel.project.object.response.SetNicknameResponse;

public class SetNicknameActivity extends ActivityPresenter<SetNicknameDelegate> {
    private SetNicknameRequest nicknameRequest;
    @Override
    protected Class<SetNicknameDelegate> getViewClass() {
        return SetNicknameDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.setupActionBar(getSupportActionBar(),false);
        nicknameRequest=new SetNicknameRequest(this,this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==R.id.item_set_nickname){
            // Invalid input shows the 4-20 character hint instead of sending.
            if (viewDelegate.isInputValid()){
                nicknameRequest.setNick_name(viewDelegate.getNickname());
                requestSetNickname();
            }else {
                viewDelegate.showSnackbar("请输入4-20位有效字符");
            }
        }
        // Runs for every menu item, including the save item after it has been handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public void onResponse(Object response) {
        if (response instanceof SetNicknameResponse){
            SetNicknameResponse nicknameResponse=(SetNicknameResponse)response;
            if (nicknameResponse.getCode().equals("0")){
                // The new name is written under "NICK_NAME" only after the server confirms it.
                PreferenceUtil.putString(this,"NICK_NAME",viewDelegate.getNickname());
                // Result code 2 tells the caller the nickname changed; leaving through the back
                // button finishes without setting a result.
                setResult(2);
                finish();
            }else {
                viewDelegate.showSnackbar(nicknameResponse.getMsg());
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this,R.id.ib_finish);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ib_finish:
                finish();
                break;
        }
    }
    private void requestSetNickname(){
        sendRequest(nicknameRequest);
    }
}
