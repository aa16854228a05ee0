/*
 * Parameterless request to cart/getGoods that names ShoppingCartListResponse as its response
 * class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.ShoppingCartListResponse;

import java.util.HashMap;

public class ShoppingCartListRequest extends BaseRequest{

    public ShoppingCartListRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    /**
     * Returns null rather than an empty map. The request carries no parameters of its own, so
     * callers of getParams must accept null.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        return null;
    }

    @Override
    protected String getField() {
        return "cart/getGoods";
    }

    @Override
    protected Class<?> getBean() {
        return ShoppingCartListResponse.class;
    }
}
