package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 获取提现验证码  返回
 */

public class GetCashCodeResponse extends BaseResponse {
}
