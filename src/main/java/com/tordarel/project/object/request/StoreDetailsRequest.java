/*
 * Store detail request for store/detail that carries a store id together with a numeric sort type,
 * and names StoreDetailsResponse as the response class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.StoreDetailsResponse;

import java.util.HashMap;

public class StoreDetailsRequest extends BaseRequest{

    /**
     * A primitive int, so it goes in as 0 when setSort_type is never called; no range is checked
     * here.
     */
    private int sort_type;
    private String store_id;

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public StoreDetailsRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    /**
     * sort_type is boxed to an Integer in the map, while store_id stays a string or null.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("sort_type",sort_type);
        map.put("store_id",store_id);
        return map;
    }

    @Override
    protected String getField() {
        return "store/detail";
    }

    @Override
    protected Class<?> getBean() {
        return StoreDetailsResponse.class;
    }
}
