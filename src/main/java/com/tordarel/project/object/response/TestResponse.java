/*
 * Adds nothing to BaseResponse, so only inherited fields are parsed.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

public class TestResponse extends BaseResponse{
}
