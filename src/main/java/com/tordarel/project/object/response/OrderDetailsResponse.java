/*
 * Reply for the order detail and review pages; "data" maps to an OrderDetailsObject through
 * @SerializedName and is null if the key is missing.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.OrderDetailsObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 返回订单详情，评价页面的数据
 */

public class OrderDetailsResponse extends BaseResponse {
    @SerializedName("data")
    private OrderDetailsObject orderDetailsObject;

    public OrderDetailsObject getOrderDetailsObject() {
        return orderDetailsObject;
    }

    public void setOrderDetailsObject(OrderDetailsObject orderDetailsObject) {
        this.orderDetailsObject = orderDetailsObject;
    }
}
