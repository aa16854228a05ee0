package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 删除银行卡返回
 */

public class DeleteBankcardResponse extends BaseResponse {
}
