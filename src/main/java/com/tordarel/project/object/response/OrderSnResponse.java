/*
 * Reply to OrderSnRequest; its String data value holds the new order number.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 充值，获取订单号 返回
 */
public class OrderSnResponse extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
