/*
 * Response type that extends BaseResponse and adds one SpecialClassifyObject; with no annotation,
 * the field name data is the JSON key.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.SpecialClassifyObject;
import com.tordarel.project.object.response.base.BaseResponse;

public class SpecialClassifyResponse extends BaseResponse {

    private SpecialClassifyObject data;

    public SpecialClassifyObject getData() {
        return data;
    }

    public void setData(SpecialClassifyObject data) {
        this.data = data;
    }
}
