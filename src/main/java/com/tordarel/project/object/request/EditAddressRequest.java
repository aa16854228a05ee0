/*
 * Reuses every address field and setter of AddAddressRequest and adds the id of the address being
 * changed. It sends them under its own path string, with EditAddressResponse as the reply class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.response.EditAddressResponse;

import java.util.HashMap;

/**
 * 编辑收货地址网络请求：新增地址的参数加上 addr_id
 */
public class EditAddressRequest extends AddAddressRequest {

    private String addr_id;

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public EditAddressRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        // Starts from the parent's freshly built six-key map and adds addr_id, so seven keys go
        // out together; addr_id is null if unset.
        HashMap<String, Object> map = super.getParams();
        map.put("addr_id", addr_id);
        return map;
    }

    @Override
    protected String getField() {
        return "member/editAddress";
    }

    @Override
    protected Class<?> getBean() {
        return EditAddressResponse.class;
    }
}
