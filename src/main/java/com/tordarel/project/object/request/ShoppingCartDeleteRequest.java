/*
 * Removes cart records through cart/delGoods, carrying the record ids as one string and naming
 * ShoppingCartDeleteResponse as the response class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.ShoppingCartDeleteResponse;

import java.util.HashMap;

public class ShoppingCartDeleteRequest extends BaseRequest {

    /**
     * A single string, not a list. It goes into the map unchanged, so the caller decides how
     * several ids are written into it before calling setRec_ids.
     */
    private String rec_ids;

    public void setRec_ids(String rec_ids) {
        this.rec_ids = rec_ids;
    }

    public ShoppingCartDeleteRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("rec_ids",rec_ids);
        return map;
    }

    @Override
    protected String getField() {
        return "cart/delGoods";
    }

    @Override
    protected Class<?> getBean() {
        return ShoppingCartDeleteResponse.class;
    }
}
