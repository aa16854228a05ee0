package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 反馈
 */

public class FeedbackResponse extends BaseResponse {
}
