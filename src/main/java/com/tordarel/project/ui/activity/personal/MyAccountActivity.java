/*
 * Shows the account balance: onCreate sets up the action bar and immediately fetches the available
 * amount with a GetMoneyRequest, and onResponse writes it both into the view and into
 * availableMoney. The withdraw button passes that cached amount to AccountWithdrawActivity, while
 * the recharge button and the action-bar item open their own screens.
 */
package com.tordarel.project.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.account.MyAccountDelegate;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.request.GetMoneyRequest;
import com.tordarel.project.object.response.GetMoneyResponse;
import com.tordarel.project.util.ToastUtil;

public class MyAccountActivity extends ActivityPresenter<MyAccountDelegate> {
    /**
     * Extra key under which the withdraw screen receives the balance string.
     */
    private static final String AVAILABLE_MONEY_KEY="AVAILABLE_MONEY";
    private GetMoneyRequest getMoneyRequest;
    /**
     * Starts as "0", so a withdraw tap before the balance reply arrives, or after a failed reply,
     * still passes a number string rather than null.
     */
    private String availableMoney="0";
    @Override
    protected Class<MyAccountDelegate> getViewClass() {
        return MyAccountDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.setupActionBar(getSupportActionBar(),false);
        getMoneyRequest=new GetMoneyRequest(this,this);
        requestMoney();
    }

    @Override
    public void onResponse(Object response) {
        // Only a code "0" reply updates the cached balance; on any other code the previous value
        // stays and the server message is toasted.
        if (response instanceof GetMoneyResponse){
            GetMoneyResponse moneyResponse=(GetMoneyResponse)response;
            if (moneyResponse.getCode().equals("0")){
                availableMoney=moneyResponse.getGetMoneyObject().getAvailableamount();
                viewDelegate.setBalance(availableMoney);
            }else {
                ToastUtil.show(this,moneyResponse.getMsg());
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
    }

    //处理ActionBar的点击
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if (item.getItemId()==R.id.item_my_account){
			// Opens the account detail list; the item is still passed to super, and its return
			// value is what this method returns.
			startActivity(new Intent(this,AccountDetailActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this,R.id.ib_finish,R.id.tv_account_recharge,R.id.tv_account_withdraw);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ib_finish:
                finish();
                break;
            case R.id.tv_account_recharge:
                startActivity(new Intent(this,AccountRechargeActivity.class));
                break;
            case R.id.tv_account_withdraw:
                Intent intent=new Intent(this,AccountWithdrawActivity.class);
                // Hands over the last balance received, which may still be the initial "0".
                intent.putExtra(AVAILABLE_MONEY_KEY,availableMoney);
                startActivity(intent);
                break;
        }
    }
    private void requestMoney(){
        sendRequest(getMoneyRequest);
    }
}
