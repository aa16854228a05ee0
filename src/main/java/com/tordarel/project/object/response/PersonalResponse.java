/*
 * Response type that extends BaseResponse and adds one PersonalObject, which Gson fills from the
 * JSON key data through the annotated field below.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.PersonalObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class PersonalResponse extends BaseResponse {

    @SerializedName(value = "data")
    private PersonalObject personalObject;

    public PersonalObject getPersonalObject() {
        return personalObject;
    }

    public void setPersonalObject(PersonalObject personalObject) {
        this.personalObject = personalObject;
    }
}
