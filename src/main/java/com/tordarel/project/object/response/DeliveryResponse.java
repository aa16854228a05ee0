package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 输入发货接口返回
 */

public class DeliveryResponse extends BaseResponse {
}
