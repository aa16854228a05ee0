/*
 * Home screen reply; the "data" object is read into an IndexObject through @SerializedName and
 * returned unchanged by getIndexObject.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.IndexObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 首界面返回
 */

public class HomeResponse extends BaseResponse {

    @SerializedName("data")
    private IndexObject indexObject;

    public IndexObject getIndexObject() {
        return indexObject;
    }

    public void setIndexObject(IndexObject indexObject) {
        this.indexObject = indexObject;
    }
}
