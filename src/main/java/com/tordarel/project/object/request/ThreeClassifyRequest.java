/*
 * Request for the goods of one category under goods/getCateGoodsList, with SpecialClassifyResponse
 * as the reply type; call setCate_id before the parameters are built, because getParams reads the
 * field only at that point.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.SpecialClassifyResponse;

import java.util.HashMap;

public class ThreeClassifyRequest extends BaseRequest {

    /**
     * Category id sent under the key cate_id; it stays null until the setter is called.
     */
    private String cate_id;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public ThreeClassifyRequest(Context context, ResponseListener listener) {
        super(context, listener);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        // The key is always put, so an unset id leaves a null value under it.
        params.put("cate_id", cate_id);
        return params;
    }

    @Override
    protected String getField() {
        return "goods/getCateGoodsList";
    }

    @Override
    protected Class<?> getBean() {
        return SpecialClassifyResponse.class;
    }
}
