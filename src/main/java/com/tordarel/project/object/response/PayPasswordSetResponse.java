package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 支付密码设置 返回
 */

public class PayPasswordSetResponse extends BaseResponse {
}
