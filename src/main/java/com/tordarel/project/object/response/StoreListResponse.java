/*
 * Response type that extends BaseResponse and adds one StoreListObject, which Gson fills from the
 * JSON key data; the getter and setter expose it unchanged.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.StoreListObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class StoreListResponse extends BaseResponse {

    @SerializedName(value = "data")
    private StoreListObject storeListObject;

    public StoreListObject getStoreListObject() {
        return storeListObject;
    }

    public void setStoreListObject(StoreListObject storeListObject) {
        this.storeListObject = storeListObject;
    }
}
