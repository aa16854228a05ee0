/*
 * Reply for an uploaded review image, adding a String data value to the shared code and msg.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 评价图片上传 返回（图片地址）
 */
public class EstimateUploadResponse extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
