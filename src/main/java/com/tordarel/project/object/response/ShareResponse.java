/*
 * Response type that extends BaseResponse and adds one ShareObject, which Gson fills from the JSON
 * key data.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.ShareObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ShareResponse extends BaseResponse {

    @SerializedName(value = "data")
    private ShareObject shareObject;

    public ShareObject getShareObject() {
        return shareObject;
    }

    public void setShareObject(ShareObject shareObject) {
        this.shareObject = shareObject;
    }
}
