/*
 * Withdraws money from the balance to a bank card. onCreate loads the card list, shows the first
 * card and keeps its bank id, and a card picked elsewhere arrives as an EventBus event that
 * replaces it. A withdrawal needs a verification code from the server, a form check, and a
 * password typed on a bottom-sheet number keyboard. The keyboard's result arrives in
 * onActivityResult, which fills in and sends WithdrawRequest. EventBus registration lasts from
 * onCreate to onDestroy.
 */
package com.tordarel.project.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.account.AccountWithdrawDelegate;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.fragment.personal.WithdrawSuccessDialog;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.BankInfoObject;
import com.tordarel.project.object.NotifyBankcardInfo;
import com.tordarel.project.object.request.BankListRequest;
import com.tordarel.project.object.request.GetCashCodeRequest;
import com.tordarel.project.object.request.WithdrawRequest;
import com.tordarel.project.object.response.BankListResponse;
import com.tordarel.project.object.response.GetCashCodeResponse;
import com.tordarel.project.object.response.WithdrawResponse;
import com.tordarel.project.util.LogUtil;
import com.tordarel.project.util.ToastUtil;
import com.lkp.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;


public class AccountWithdrawActivity extends ActivityPresenter<AccountWithdrawDelegate> {
	
	private static final String EXTRA_AVAILABLE_MONEY = "AVAILABLE_MONEY" ;
	
	private BankListRequest bankListRequest;
	private GetCashCodeRequest cashCodeRequest;
	private WithdrawRequest withdrawRequest;
	private String availableMoney;
	/**
	 * Card the withdrawal goes to: the first card from the list response or the card last sent to
	 * onBankSelected, whichever came later; null while no card is known.
	 */
	private String bankId;
	/**
	 * Static, so all instances share it; onBankcardChanged sets it and the next list response
	 * clears it, so onResume reloads the cards after a card change made on another screen.
	 */
	private static boolean needsRefresh = false;

	@Override
	protected Class<AccountWithdrawDelegate> getViewClass() {
		return AccountWithdrawDelegate.class;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		viewDelegate.setupActionBar(getSupportActionBar(), false);
		// Available amount passed in by the caller; it is used only as the input hint.
		availableMoney = getIntent().getStringExtra(EXTRA_AVAILABLE_MONEY) ; 
		viewDelegate.setWithdrawHint(availableMoney);
		bankListRequest = new BankListRequest(this, this);
		cashCodeRequest = new GetCashCodeRequest(this, this);
		withdrawRequest = new WithdrawRequest(this, this);
		loadBankList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needsRefresh) {
			loadBankList();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		viewDelegate.setClickListeners(this, R.id.ib_finish, R.id.rl_add_bankcard, R.id.rl_default_bankcard, R.id.bt_withdraw_get_code, R.id.ib_confirm_withdraw);	
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.ib_finish:
			finish();
			break;
			
		case R.id.rl_add_bankcard:
			startActivity(new Intent(this, AddBankcardActivity.class));
			break;
			
		case R.id.rl_default_bankcard:
			startActivity(new Intent(this, BankListActivity.class));
			break;
			
		case R.id.bt_withdraw_get_code:
			requestCashCode();
			break;
			
		case R.id.ib_confirm_withdraw:
			// The keyboard opens only when the form passes checkWithdraw, and the typed password
			// comes back through onActivityResult.
			if (viewDelegate.checkWithdraw()) {
				// 启动自定义验证码键盘
				BottomSheetNumberCodeViewActivity.show(this, true);
			};
			break;
			
		default:
			break;
		}
	}

	@Override
	public void onError(VolleyError error) {
		super.onError(error);
	}

	@Override
	public void onResponse(Object response) {
		if (response instanceof BankListResponse) {
			//初始化银行卡列表
			needsRefresh = false;
			BankListResponse bankListResp = (BankListResponse) response;
			if (bankListResp.getCode().equals("0")) {
				// An empty or failed list shows no card but keeps any earlier bankId.
				if (bankListResp.getData() == null || bankListResp.getData().size() == 0) {
					viewDelegate.showBankcard(null, null);
				} else {
					bankId = bankListResp.getData().get(0).getBank_id() ; 	
					LogUtil.log("bank_id:"+bankId);
					viewDelegate.showBankcard(bankListResp.getData().get(0), imageLoader);
				}
			} else {
				viewDelegate.showBankcard(null, null);
			}
			
		}else if (response instanceof GetCashCodeResponse) {
			//获取验证
			GetCashCodeResponse cashCodeResp = (GetCashCodeResponse) response;
			if (cashCodeResp.getCode().equals("0")) {
				// The countdown started here is cancelled in onDestroy.
				viewDelegate.startCountdown();
			}else {
				ToastUtil.show(this, "验证码发送失败");
			}		
			
		}else if (response instanceof WithdrawResponse) {
			//提现
			WithdrawResponse withdrawResp = (WithdrawResponse) response;
			if (withdrawResp.getCode().equals("0")) {
				new WithdrawSuccessDialog().show(this.getFragmentManager(), "Success");
			}else {
				ToastUtil.show(this, withdrawResp.getMsg());
			}
		}		
	}
	
	private void loadBankList() {
		sendRequest(bankListRequest);
	}
	
	private void requestCashCode() {
		sendRequest(cashCodeRequest);		
	}
	
	private void submitWithdraw() {
		sendRequest(withdrawRequest);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		viewDelegate.cancelCountdown();
	}
	
	@Subscribe
	public void onBankSelected(BankInfoObject bankInfoObject) {
		LogUtil.log(bankInfoObject.toString());
		bankId = bankInfoObject.getBank_id();
		viewDelegate.showBankcard(bankInfoObject, imageLoader);
	}
	
	@Subscribe
	public void onBankcardChanged(NotifyBankcardInfo info) {
		LogUtil.log("银行卡需要刷新");
		needsRefresh = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on RESULT_OK with request code 1001. The password comes in the KeyDataNumber
		// extra, while the amount and code are read from the form now, not when the keyboard
		// opened.
		if (resultCode == RESULT_OK && requestCode == 1001) {
			String pwd = data.getStringExtra("KeyDataNumber");
			withdrawRequest.setBank_id(bankId);
			withdrawRequest.setAmount(viewDelegate.getWithdrawMoney());
			withdrawRequest.setCode(viewDelegate.getWithdrawCode());
			withdrawRequest.setPassword(pwd);
			submitWithdraw();
		}
	}
	
}
