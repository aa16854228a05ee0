/*
 * Carries the six fields of a new delivery address, from consignee and phone to province, city,
 * area and street address. It hands them to the shared request base as a parameter map, with the
 * relative path string and AddAddressResponse as the reply class. EditAddressRequest extends it
 * and reuses this map.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.AddAddressResponse;

import java.util.HashMap;

/**
 * 添加收货地址网络请求
 */
public class AddAddressRequest extends BaseRequest {

    private String consignee;
    private String phone_tel;
    private String province;
    private String city;
    private String area;
    private String address;

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setPhone_tel(String phone_tel) {
        this.phone_tel = phone_tel;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public AddAddressRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        // Every key is always present; a field whose setter was never called is put with a null
        // value, which HashMap accepts. The map is built fresh on each call.
        HashMap<String, Object> map = new HashMap<>();
        map.put("consignee", consignee);
        map.put("phone_tel", phone_tel);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("address", address);
        return map;
    }

    @Override
    protected String getField() {
        return "member/addAddress";
    }

    @Override
    protected Class<?> getBean() {
        return AddAddressResponse.class;
    }
}
