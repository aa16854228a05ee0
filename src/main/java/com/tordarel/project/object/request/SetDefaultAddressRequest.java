/*
 * Marks an address as the default through member/setDefaultAddress, carrying one address id and
 * naming SetDefaultAddressResponse as the response class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.SetDefaultAddressResponse;

import java.util.HashMap;

public class SetDefaultAddressRequest extends BaseRequest{

    private String addr_id;

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public SetDefaultAddressRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    /**
     * addr_id is put in on every call, so an id never set through setAddr_id appears in the map as
     * null rather than being left out.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("addr_id",addr_id);
        return map;
    }

    @Override
    protected String getField() {
        return "member/setDefaultAddress";
    }

    @Override
    protected Class<?> getBean() {
        return SetDefaultAddressResponse.class;
    }
}
