package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 加入购物车返回
 */

public class AddCartResponse extends BaseResponse {
}
