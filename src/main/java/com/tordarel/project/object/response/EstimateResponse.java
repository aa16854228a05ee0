package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 评价接口返回
 */

public class EstimateResponse extends BaseResponse {
}
