/*
 * Requests member/getMoney with no parameters and maps the reply to GetMoneyResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.GetMoneyResponse;

import java.util.HashMap;

/**
 * 获取余额网络请求
 */
public class GetMoneyRequest extends BaseRequest {

  public GetMoneyRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    // Returns null because the request has no fields of its own to send.
    return null;
  }

  @Override
  protected String getField() {
    return "member/getMoney";
  }

  @Override
  protected Class<?> getBean() {
    return GetMoneyResponse.class;
  }
}
