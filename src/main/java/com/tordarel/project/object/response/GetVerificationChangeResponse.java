package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 获取验证码返回
 */
public class GetVerificationChangeResponse extends BaseResponse {
}
