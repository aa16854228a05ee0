/*
 * Response type that extends BaseResponse and adds one StoreDetailsObject, which Gson fills from
 * the JSON key data rather than from the field's own name.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.StoreDetailsObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class StoreDetailsResponse extends BaseResponse {

    @SerializedName(value = "data")
    private StoreDetailsObject storeDetailsObject;

    public StoreDetailsObject getStoreDetailsObject() {
        return storeDetailsObject;
    }

    public void setStoreDetailsObject(StoreDetailsObject storeDetailsObject) {
        this.storeDetailsObject = storeDetailsObject;
    }
}
