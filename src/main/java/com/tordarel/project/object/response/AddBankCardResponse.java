package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 添加银行卡返回
 */

public class AddBankCardResponse extends BaseResponse {
}
