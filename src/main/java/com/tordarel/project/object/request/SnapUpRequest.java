/*
 * Requests the flash-sale goods list for one integer value p. It is handed to the shared request
 * base as a one-key map, with the relative path string and SnapUpResponse as the reply class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.SnapUpResponse;

import java.util.HashMap;

/**
 * 限时抢购商品列表网络请求
 */
public class SnapUpRequest extends BaseRequest {

    private int p;

    public void setP(int p) {
        this.p = p;
    }

    public SnapUpRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String, Object> map = new HashMap<>();
        // Uses the same single key as OrderRequest; 0 is sent when setP is skipped.
        map.put("p", p);
        return map;
    }

    @Override
    protected String getField() {
        return "FlashGoods/index";
    }

    @Override
    protected Class<?> getBean() {
        return SnapUpResponse.class;
    }
}
