package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 添加买家地址返回
 */

public class AddAddressResponse extends BaseResponse {
}
