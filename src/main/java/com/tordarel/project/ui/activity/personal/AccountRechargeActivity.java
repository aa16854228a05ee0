/*
 * Tops up the account balance through Alipay or WeChat Pay in two server round trips. A tap on a
 * payment option records payType and asks the server for an order number for the entered amount.
 * onResponse then sends RechargeRequest with that number and a payment code, and the type of the
 * reply picks the path. The Alipay payment runs on a worker thread and posts its result string to
 * payHandler, which shows a toast on the main thread. For WeChat Pay, a PayReq is built from the
 * server's parameters and handed to the WeChat app.
 */
package com.tordarel.project.ui.activity.personal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.account.AccountRechargeDelegate;

import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.base.PayWXParams;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.request.OrderSnRequest;
import com.tordarel.project.object.request.RechargeRequest;
import com.tordarel.project.object.response.OrderSnResponse;
import com.tordarel.project.object.response.RechargeApResponse;
import com.tordarel.project.object.response.RechargeWxResponse;
import com.tordarel.project.util.PayResult;
import com.tordarel.project.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;


public class AccountRechargeActivity extends ActivityPresenter<AccountRechargeDelegate> {
	
	private OrderSnRequest orderSnRequest;
	private RechargeRequest rechargeRequest;
	
	private String orderSn;
	/**
	 * 0 means Alipay and 1 means WeChat Pay; it is read only when the order number arrives, so it
	 * reflects the last option tapped.
	 */
	private int payType;
	
	//支付宝
	private static final int MSG_PAY_RESULT = 1;
	//微信
	private IWXAPI wxApi;

	@SuppressLint("HandlerLeak")
	private Handler payHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_PAY_RESULT:
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					ToastUtil.show(AccountRechargeActivity.this, "支付成功");
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						ToastUtil.show(AccountRechargeActivity.this, "支付结果确认中");
					} else {
						ToastUtil.show(AccountRechargeActivity.this, "支付失败");
					}
				}
				break;
			default:
				break;
			}
		}

	};
	

	@Override
	protected Class<AccountRechargeDelegate> getViewClass() {
		return AccountRechargeDelegate.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		viewDelegate.setupActionBar(getSupportActionBar(), false);
		
		orderSnRequest = new OrderSnRequest(this, this);
		rechargeRequest = new RechargeRequest(this, this);		
	}

	@Override
	protected void initViews() {
		super.initViews();
		
		viewDelegate.setClickListeners(this, R.id.ib_finish, R.id.ll_pay_zfb, R.id.ll_pay_wx);		
	}	

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.ib_finish:
			finish();
			break;

		case R.id.ll_pay_zfb:	
			payType = 0;
			submitRecharge();
			break;
			
		case R.id.ll_pay_wx:
			payType = 1;
			submitRecharge();
			break;
		}
	}
	
	private void submitRecharge() {
		int mount = viewDelegate.getRechargeAmount();
		// A zero amount sends nothing.
		if (mount!=0) {
			orderSnRequest.setMoney(mount);
			requestOrderSn();
		}
	}


	@Override
	public void onError(VolleyError error) {
		super.onError(error);
	}

	@Override
	public void onResponse(Object response) {
		if (response instanceof OrderSnResponse) {
			//充值
			OrderSnResponse orderResp = (OrderSnResponse) response;
			String orderSn = orderResp.getData();
			// An empty order number stops the flow without a message.
			if (!TextUtils.isEmpty(orderSn)) {
				rechargeRequest.setOrder_sn(orderSn);
				if (payType==0) {
					rechargeRequest.setPayment_code("alipay");	
				}else {
					rechargeRequest.setPayment_code("wxpay");	
				}
				requestRecharge();
			}
		}else if (response instanceof RechargeApResponse) {
			//充值:支付宝
			RechargeApResponse apResp = (RechargeApResponse) response;
			if (apResp.getCode().equals("0")) {
				final String payParams = apResp.getRechargeApObject().getPay_params();
				// PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread and
				// only the result string comes back through payHandler.
				Runnable payRunnable = new Runnable() {
					@Override
					public void run() {
						// 构造PayTask 对象
						PayTask alipay = new PayTask(AccountRechargeActivity.this);
						// 调用支付接口，获取支付结果
						String result = alipay.pay(payParams, true);
						Message msg = new Message();
						msg.what = MSG_PAY_RESULT;
						msg.obj = result;
						payHandler.sendMessage(msg);
					}
				};
				Thread payThread = new Thread(payRunnable);
				payThread.start();
			}else {
				ToastUtil.show(this, apResp.getMsg());
			}
			
		}else if (response instanceof RechargeWxResponse) {
			//充值:微信
			RechargeWxResponse wxPayResp = (RechargeWxResponse) response;
			if (wxPayResp.getCode().equals("0")) {
				PayWXParams payWxParams = wxPayResp.getRechargeWxObject().getPay_params();
				//支付
				wxApi = WXAPIFactory.createWXAPI(this, payWxParams.getAppid());
				wxApi.registerApp(payWxParams.getAppid());
				if (wxApi.isWXAppInstalled()) {
					sendWxPay(payWxParams.getAppid(), payWxParams.getPartnerid(), payWxParams.getPrepayid(), payWxParams.getNoncestr(), payWxParams.getTimestamp(), payWxParams.getSign());
				} else {
					ToastUtil.show(this, "未安装微信APP");
				}
			}
		}		
	}
	
	public void requestOrderSn() {
		sendRequest(orderSnRequest);
	}
	
	public void requestRecharge() {
		sendRequest(rechargeRequest);
	}
	
	/**
     * 发送微信支付
     */
    private void sendWxPay(String appid,String partnerid,
    		String prepayid,String noncestr,String timestamp,String sign) {
    	PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        // Fixed package value the WeChat Pay SDK expects for app payments; every other field is
        // copied unchanged from the server's signed parameters.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        wxApi.sendReq(req);
    }
	 
}
