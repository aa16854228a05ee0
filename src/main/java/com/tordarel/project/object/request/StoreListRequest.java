/*
 * Paged store-list request for store/getStoreList with an optional name filter, naming
 * StoreListResponse as the response class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.StoreListResponse;

import java.util.HashMap;

public class StoreListRequest extends BaseRequest{

    private int p;
    private String name;

    public void setP(int p) {
        this.p = p;
    }

    public void setName(String name) {
        this.name = name;
    }

    public StoreListRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    /**
     * ps is fixed at 10, and p is 0 unless set. name is put in even when null, unlike order_status
     * in IndentRequest, so setP(1) alone gives {p=1, ps=10, name=null}.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("p",p);
        map.put("ps",10);
        map.put("name",name);
        return map;
    }

    @Override
    protected String getField() {
        return "store/getStoreList";
    }

    @Override
    protected Class<?> getBean() {
        return StoreListResponse.class;
    }
}
