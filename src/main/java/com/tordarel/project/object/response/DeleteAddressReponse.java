package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 删除买家地址
 */

public class DeleteAddressReponse extends BaseResponse {
}
