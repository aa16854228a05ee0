/*
 * Order list reply whose "data" object is read into an OrderBase, a type from the base package,
 * via @SerializedName.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.base.OrderBase;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 获取订单列表返回
 */

public class OrderResponse extends BaseResponse {

    @SerializedName("data")
    private OrderBase orderBase;

    public OrderBase getOrderBase() {
        return orderBase;
    }

    public void setOrderBase(OrderBase orderBase) {
        this.orderBase = orderBase;
    }
}
