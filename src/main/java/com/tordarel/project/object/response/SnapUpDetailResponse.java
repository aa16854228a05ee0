/*
 * Response type that extends BaseResponse and adds one SnapUpDetailObject, which Gson fills from
 * the JSON key data rather than from the field's own name.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.SnapUpDetailObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class SnapUpDetailResponse extends BaseResponse {

    @SerializedName(value = "data")
    private SnapUpDetailObject snapUpDetailObject;

    public SnapUpDetailObject getSnapUpDetailObject() {
        return snapUpDetailObject;
    }

    public void setSnapUpDetailObject(SnapUpDetailObject snapUpDetailObject) {
        this.snapUpDetailObject = snapUpDetailObject;
    }
}
