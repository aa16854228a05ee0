/*
 * Fetches a list of goods filtered by province, city, district and category, with two integer
 * values p and ps, through the shared request base. The reply is parsed into GoodsListResponse,
 * the same class GoodsListRequest and HomeDeliveryRequest use.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.GoodsListResponse;

import java.util.HashMap;

/**
 * 首页集市商品列表网络请求
 */
public class HomeBazaarRequest extends BaseRequest {

    private int p;
    private int ps;
    private String province;
    private String city;
    private String district;
    private String cate_id;

    public void setP(int p) {
        this.p = p;
    }

    public void setPs(int ps) {
        this.ps = ps;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public HomeBazaarRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        // Six keys are always sent: p and ps as 0 when unset, and the four String values as null.
        // Only the path string below separates this call from HomeDeliveryRequest, which sends p,
        // ps and cate_id but no location.
        HashMap<String, Object> map = new HashMap<>();
        map.put("p", p);
        map.put("ps", ps);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("cate_id", cate_id);
        return map;
    }

    @Override
    protected String getField() {
        return "goods/bazaarGoods";
    }

    @Override
    protected Class<?> getBean() {
        return GoodsListResponse.class;
    }
}
