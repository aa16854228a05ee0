package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 获取登陆验证码返回
 */
public class GetVerificationLoginResponse extends BaseResponse {
}
