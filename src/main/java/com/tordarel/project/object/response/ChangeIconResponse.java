/*
 * Reply to an avatar change; Gson reads the JSON key "data" into changeIconObject through
 * @SerializedName, so renaming the field does not change which key is parsed.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.ChangeIconObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 修改头像返回
 */

public class ChangeIconResponse extends BaseResponse {
    @SerializedName("data")
    private ChangeIconObject changeIconObject;

    public ChangeIconObject getChangeIconObject() {
        return changeIconObject;
    }

    public void setChangeIconObject(ChangeIconObject changeIconObject) {
        this.changeIconObject = changeIconObject;
    }
}
