/*
 * Changes cart item counts through cart/editGoodsNum. It turns a ShoppingCartCount object into
 * JSON text and places it under the single key params, with ShoppingCartEditCountResponse as the
 * response class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.base.ShoppingCartCount;
import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.ShoppingCartEditCountResponse;
import com.google.gson.Gson;

import java.util.HashMap;

public class ShoppingCartEditCountRequest extends BaseRequest {

    private ShoppingCartCount shoppingCartCount;
    /**
     * Created once in the constructor and reused for every getParams call.
     */
    private Gson gson;

    public ShoppingCartEditCountRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
        gson = new Gson();
    }

    public void setShoppingCartCount(ShoppingCartCount shoppingCartCount) {
        this.shoppingCartCount = shoppingCartCount;
    }

    /**
     * Serialization happens when the map is built, so changes made to the count object after
     * setShoppingCartCount are still picked up. An unset count becomes the JSON text null.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("params",gson.toJson(shoppingCartCount));
        return map;
    }

    @Override
    protected String getField() {
        return "cart/editGoodsNum";
    }

    @Override
    protected Class<?> getBean() {
        return ShoppingCartEditCountResponse.class;
    }
}
