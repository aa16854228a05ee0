/*
 * Response type that extends BaseResponse and adds a single ShoppingCartObject, not a collection,
 * which Gson fills from the JSON key data rather than the field's name.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.ShoppingCartObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ShoppingCartListResponse extends BaseResponse{

    @SerializedName(value = "data")
    private ShoppingCartObject shoppingCartObjects;

    public ShoppingCartObject getShoppingCartObjects() {
        return shoppingCartObjects;
    }

    public void setShoppingCartObjects(ShoppingCartObject shoppingCartObjects) {
        this.shoppingCartObjects = shoppingCartObjects;
    }
}
