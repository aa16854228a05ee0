/*
 * Response type that extends BaseResponse and adds one SnapUpObject, which Gson fills from the
 * JSON key data.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.SnapUpObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class SnapUpResponse extends BaseResponse {

    @SerializedName(value = "data")
    private SnapUpObject snapUpObject;

    public SnapUpObject getSnapUpObject() {
        return snapUpObject;
    }

    public void setSnapUpObject(SnapUpObject snapUpObject) {
        this.snapUpObject = snapUpObject;
    }
}
