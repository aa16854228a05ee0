/*
 * Detail request for FlashGoods/detail keyed by a goods id and a spec id, naming
 * SnapUpDetailResponse as the response class. It builds the same two-key map as
 * OrderDetailsRequest under a different path.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.SnapUpDetailResponse;

import java.util.HashMap;

public class SnapUpDetailRequest extends BaseRequest{

    private String goods_id;
    private String spec_id;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public SnapUpDetailRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    /**
     * Both keys are always present, and either id left unset appears as a null value.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("goods_id",goods_id);
        map.put("spec_id",spec_id);
        return map;
    }

    @Override
    protected String getField() {
        return "FlashGoods/detail";
    }

    @Override
    protected Class<?> getBean() {
        return SnapUpDetailResponse.class;
    }
}
