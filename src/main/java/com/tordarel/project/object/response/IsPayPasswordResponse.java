/*
 * Reply telling whether a payment password exists, carrying an int data value beside code and msg.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 是否已设置支付密码 返回（1 为已设置）
 */
public class IsPayPasswordResponse extends BaseResponse {

    private int data;

    public int getData() {
        return data;
    }
}
