/*
 * Reply carrying the user's profile as a UserObject.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.UserObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 获取用户信息 返回
 */
public class UserResponse extends BaseResponse {

    /**
     * Gson fills this field from the JSON key data, even though the Java name differs.
     */
    @SerializedName("data")
    private UserObject userObject;

    public UserObject getUserObject() {
        return userObject;
    }
}
