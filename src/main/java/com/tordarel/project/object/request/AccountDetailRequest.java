/*
 * Collects two integer paging values, count and index, and hands them to the shared request base
 * as a parameter map, together with the relative path string and AccountDetailResponse as the
 * class for the reply.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.AccountDetailResponse;

import java.util.HashMap;

/**
 * 资金明细网络请求
 */
public class AccountDetailRequest extends BaseRequest {

    private int count;
    private int index;

    public void setCount(int count) {
        this.count = count;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public AccountDetailRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        // A new map is built on each call, so setter changes show up in the next build; fields
        // that were never set go out as 0.
        HashMap<String, Object> map = new HashMap<>();
        map.put("count", count);
        map.put("index", index);
        return map;
    }

    @Override
    protected String getField() {
        return "member/accountDetail";
    }

    @Override
    protected Class<?> getBean() {
        return AccountDetailResponse.class;
    }
}
