package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 支付输入密码后，取消
 */

public class PaymentCancelResponse extends BaseResponse {
}
