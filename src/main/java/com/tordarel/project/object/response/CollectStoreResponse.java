/*
 * Reply to a store collect call: Gson reads the JSON "data" object into collectStoreObject, a
 * CollectStoreObjcet, because @SerializedName fixes the key whatever the field is called.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.CollectStoreObjcet;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 收藏店铺返回
 */

public class CollectStoreResponse extends BaseResponse {
    @SerializedName("data")
    private CollectStoreObjcet collectStoreObject;

    public CollectStoreObjcet getCollectStoreObject() {
        return collectStoreObject;
    }

    public void setCollectStoreObject(CollectStoreObjcet collectStoreObject) {
        this.collectStoreObject = collectStoreObject;
    }
}
