/*
 * Requests a list of goods by category with two integer values p and ps, handing them to the
 * shared request base with the relative path string. The reply is parsed into GoodsListResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.GoodsListResponse;

import java.util.HashMap;

/**
 * 首页配送商品列表网络请求
 */
public class HomeDeliveryRequest extends BaseRequest {

    private int p;
    private int ps;
    private String cate_id;

    public void setP(int p) {
        this.p = p;
    }

    public void setPs(int ps) {
        this.ps = ps;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public HomeDeliveryRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        // A new map is built per call; p and ps default to 0 and cate_id to null when their
        // setters are skipped.
        HashMap<String, Object> map = new HashMap<>();
        map.put("p", p);
        map.put("ps", ps);
        map.put("cate_id", cate_id);
        return map;
    }

    @Override
    protected String getField() {
        return "goods/deliveryGoods";
    }

    @Override
    protected Class<?> getBean() {
        return GoodsListResponse.class;
    }
}
