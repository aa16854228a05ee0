/*
 * Gathers the holder name, card number, city and branch of a bank card and passes them to the
 * shared request base as a parameter map, along with the relative path string and
 * AddBankCardResponse as the reply class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.AddBankCardResponse;

import java.util.HashMap;

/**
 * 添加银行卡网络请求
 */
public class AddBankCardRequest extends BaseRequest {

    private String name;
    /**
     * The card number is kept as a String, so any leading zeros stay as entered.
     */
    private String card;
    private String city;
    private String branch;

    public void setName(String name) {
        this.name = name;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public AddBankCardRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        // Built new on each call; all four keys are always present, with null for any field never
        // set.
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("card", card);
        map.put("city", city);
        map.put("branch", branch);
        return map;
    }

    @Override
    protected String getField() {
        return "Member/addbank";
    }

    @Override
    protected Class<?> getBean() {
        return AddBankCardResponse.class;
    }
}
