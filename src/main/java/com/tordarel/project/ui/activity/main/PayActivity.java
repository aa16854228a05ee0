/*
 * Pays an order with Alipay or WeChat. onCreate reads the order_price and order_sn extras into the
 * view and into one PayRequest; each payment tap stamps a payment code on that request and sends
 * it. onResponse branches on the reply type: an Alipay reply runs PayTask on a worker thread whose
 * result returns through payHandler, and a WeChat reply becomes a PayReq for the WeChat app.
 * payObject is written before the worker starts and read by the handler on success.
 */
package com.tordarel.project.ui.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.ui.PayDelegate;

import com.alipay.sdk.app.PayTask;
import com.tordarel.project.R;
import com.tordarel.project.base.PayWXParams;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.PayObject;
import com.tordarel.project.object.request.PayRequest;
import com.tordarel.project.object.response.PayResponse;
import com.tordarel.project.object.response.PayWXResponse;
import com.tordarel.project.util.PayResult;
import com.tordarel.project.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 订单支付：支付宝或微信支付订单（order_sn），金额 order_price
 */
public class PayActivity extends ActivityPresenter<PayDelegate> {

    /**
     * One request object is reused for both payment options; only its payment code changes between
     * sends.
     */
    private PayRequest payRequest;

    //支付宝
    private static final int MSG_PAY_RESULT = 1;
    /**
     * Set from a successful Alipay reply; payHandler reads it to fill the success screen.
     */
    private PayObject payObject;
    //微信
    private IWXAPI wxApi;

    /**
     * The handler is created on the main thread during activity construction, so handleMessage
     * runs there and may start activities and show toasts; the worker thread only posts to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PAY_RESULT) {
                // msg.obj is the raw string returned by PayTask.pay; PayResult extracts its status
                // code for the comparisons below.
                String resultStatus = new PayResult((String) msg.obj).getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // On success the payment name and order amount go to the success screen, and
                    // finish removes this screen so Back does not return to it.
                    Intent succeed = new Intent(PayActivity.this, PaySucceedActivity.class);
                    succeed.putExtra("payment", payObject.getPayment().getPayment_name());
                    succeed.putExtra("order_price", payObject.getOrder().getOrder_amount());
                    startActivity(succeed);
                    finish();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // “8000”代表支付结果还在等待确认
                    ToastUtil.show(PayActivity.this, "支付结果确认中");
                } else {
                    ToastUtil.show(PayActivity.this, "支付失败");
                }
            }
        }
    };

    @Override
    protected Class<PayDelegate> getViewClass() {
        return PayDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.setupActionBar(getSupportActionBar(), false);
        viewDelegate.setPrice(getIntent().getStringExtra("order_price"));
        // The activity is both context and listener, which is how replies reach onResponse; the
        // order number is fixed here, before any tap.
        payRequest = new PayRequest(this, this);
        payRequest.setOrder_sn(getIntent().getStringExtra("order_sn"));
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
                // Each tap resends the same request object with the chosen code, so repeated taps
                // send repeated requests for one order number.
                payRequest.setPayment_code("alipay");
                sendRequest(payRequest);
                break;
            case R.id.ll_pay_wx:
                payRequest.setPayment_code("wxpay");
                sendRequest(payRequest);
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        if (response instanceof PayResponse) {
            PayResponse apResp = (PayResponse) response;
            if (apResp.getCode().equals("0")) {
                payObject = apResp.getPayObject();
                // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and
                // hands its result to payHandler as a MSG_PAY_RESULT message.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 调用支付接口，获取支付结果
                        String result = new PayTask(PayActivity.this).pay(payObject.getPay_params(), true);
                        Message msg = new Message();
                        msg.what = MSG_PAY_RESULT;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }
                };
                new Thread(payRunnable).start();
            } else {
                ToastUtil.show(this, apResp.getMsg());
            }
        } else if (response instanceof PayWXResponse) {
            PayWXResponse wxPayResp = (PayWXResponse) response;
            if (wxPayResp.getCode().equals("0")) {
                PayWXParams params = wxPayResp.getPayWXObject().getPay_params();
                // The API is created and registered with the app id from the reply before any
                // payment request is sent.
                wxApi = WXAPIFactory.createWXAPI(this, params.getAppid());
                wxApi.registerApp(params.getAppid());
                if (wxApi.isWXAppInstalled()) {
                    PayReq req = new PayReq();
                    req.appId = params.getAppid();
                    req.partnerId = params.getPartnerid();
                    req.prepayId = params.getPrepayid();
                    // This package value is fixed; the other request fields are copied from the
                    // server's prepay parameters.
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = params.getNoncestr();
                    req.timeStamp = params.getTimestamp();
                    req.sign = params.getSign();
                    wxApi.sendReq(req);
                } else {
                    ToastUtil.show(this, "未安装微信APP");
                }
            } else {
                ToastUtil.show(this, wxPayResp.getMsg());
            }
        }
    }
}
