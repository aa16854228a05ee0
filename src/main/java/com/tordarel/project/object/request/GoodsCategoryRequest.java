/*
 * Request for goods categories: getField supplies the command goods/getGoodsCategory, which
 * BaseRequest signs and adds to the common fields, and getBean names GoodsCategoryResponse as the
 * reply type.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.GoodsCategoryResponse;

import java.util.HashMap;

public class GoodsCategoryRequest extends BaseRequest {

    public GoodsCategoryRequest(Context context, ResponseListener listener) {
        super(context, listener);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        // Null means no extra parameters, so BaseRequest skips the merge.
        return null;
    }

    @Override
    protected String getField() {
        return "goods/getGoodsCategory";
    }

    @Override
    protected Class<?> getBean() {
        return GoodsCategoryResponse.class;
    }
}
