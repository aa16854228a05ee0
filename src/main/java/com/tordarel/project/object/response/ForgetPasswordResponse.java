package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 忘记密码返回
 */
public class ForgetPasswordResponse extends BaseResponse {
}
