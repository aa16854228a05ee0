/*
 * Reply with freight after a quantity change; the annotation above the blank line still applies to
 * the field, so "data" is read into an IndentAffirmShipChangeObject.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.IndentAffirmShipChangeObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 运费点击数量变化返回
 */

public class IndentAffirmShipChangeResponse extends BaseResponse {

    @SerializedName("data")

    private IndentAffirmShipChangeObject indentAffirmShipChangeObject;

    public IndentAffirmShipChangeObject getIndentAffirmShipChangeObject() {
        return indentAffirmShipChangeObject;
    }

    public void setIndentAffirmShipChangeObject(IndentAffirmShipChangeObject indentAffirmShipChangeObject) {
        this.indentAffirmShipChangeObject = indentAffirmShipChangeObject;
    }
}
