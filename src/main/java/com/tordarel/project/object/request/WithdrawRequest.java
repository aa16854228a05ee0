/*
 * Withdraws funds to a bank card. bank_id, amount, a verification code and a password go to the
 * shared request base as a parameter map, with the relative path string and WithdrawResponse as
 * the reply class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.WithdrawResponse;

import java.util.HashMap;

/**
 * 提现网络请求
 */
public class WithdrawRequest extends BaseRequest {

    private String bank_id;
    /**
     * The amount is a String and is sent as typed, with no parsing or range check in this class.
     */
    private String amount;
    private String code;
    private String password;

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public WithdrawRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        // All four keys are present on every call, null where unset.
        HashMap<String, Object> map = new HashMap<>();
        map.put("bank_id", bank_id);
        map.put("amount", amount);
        map.put("code", code);
        map.put("password", password);
        return map;
    }

    @Override
    protected String getField() {
        return "Member/withdraw";
    }

    @Override
    protected Class<?> getBean() {
        return WithdrawResponse.class;
    }
}
