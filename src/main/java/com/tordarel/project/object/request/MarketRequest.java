/*
 * Request for Analysis/index that carries one category id and names MarketResponse as its response
 * class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.MarketResponse;

import java.util.HashMap;

public class MarketRequest extends BaseRequest{

    private String cate_id;

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public MarketRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    /**
     * cate_id is always put in the map, so an unset category appears as a null value instead of
     * being left out, unlike the status filter in IndentRequest.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("cate_id",cate_id);
        return map;
    }

    @Override
    protected String getField() {
        return "Analysis/index";
    }

    @Override
    protected Class<?> getBean() {
        return MarketResponse.class;
    }
}
