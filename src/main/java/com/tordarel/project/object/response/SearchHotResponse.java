/*
 * Response type that extends BaseResponse and adds a single HotSearchObject, not a collection,
 * which Gson fills from the JSON key data.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.HotSearchObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class SearchHotResponse extends BaseResponse {

    @SerializedName(value = "data")
    private HotSearchObject hotSearchObjects;

    public HotSearchObject getHotSearchObjects() {
        return hotSearchObjects;
    }

    public void setHotSearchObjects(HotSearchObject hotSearchObjects) {
        this.hotSearchObjects = hotSearchObjects;
    }
}
