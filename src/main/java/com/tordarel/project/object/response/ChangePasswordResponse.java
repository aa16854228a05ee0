package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 修改密码
 */

public class ChangePasswordResponse extends BaseResponse {
}
