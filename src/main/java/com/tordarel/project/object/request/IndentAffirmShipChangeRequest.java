/*
 * Request object for the cart/updateOrder path. It carries an order-info string and an address id,
 * and names IndentAffirmShipChangeResponse as its response class. Set both values before getParams
 * runs, because the map is built from the fields as they stand at that moment.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.IndentAffirmShipChangeResponse;

import java.util.HashMap;

public class IndentAffirmShipChangeRequest extends BaseRequest{

    private String order_info;
    private String addr_id;

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public IndentAffirmShipChangeRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    /**
     * Unset fields go in as null values, which HashMap accepts, so both keys are always present in
     * the map.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("order_info",order_info);
        map.put("addr_id",addr_id);
        return map;
    }

    @Override
    protected String getField() {
        return "cart/updateOrder";
    }

    @Override
    protected Class<?> getBean() {
        return IndentAffirmShipChangeResponse.class;
    }
}
