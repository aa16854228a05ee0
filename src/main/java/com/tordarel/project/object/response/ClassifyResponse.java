/*
 * Classification reply; the ClassifyObject field is named data, and Gson reads that key because no
 * annotation renames it.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.ClassifyObject;
import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 分类返回
 */
public class ClassifyResponse extends BaseResponse {

    private ClassifyObject data ;

    public ClassifyObject getData() {
        return data;
    }

    public void setData(ClassifyObject data) {
        this.data = data;
    }
}
