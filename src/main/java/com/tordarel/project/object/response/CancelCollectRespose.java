package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 取消关注返回
 */

public class CancelCollectRespose extends BaseResponse {
}
