package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 修改支付密码
 */

public class ChangePayPdByCodeResponse extends BaseResponse {
}
