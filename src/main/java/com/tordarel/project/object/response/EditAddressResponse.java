package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 编辑地址返回
 */

public class EditAddressResponse extends BaseResponse {
}
