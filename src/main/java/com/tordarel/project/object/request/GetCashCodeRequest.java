/*
 * Calls SmsCode/getCashCode and reads the reply as GetCashCodeResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.GetCashCodeResponse;

import java.util.HashMap;

/**
 * 获取短信验证码网络请求
 */
public class GetCashCodeRequest extends BaseRequest {

  public GetCashCodeRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    // Unlike the other SmsCode requests, no mobile number is sent; this request carries no
    // parameters at all.
    return null;
  }

  @Override
  protected String getField() {
    return "SmsCode/getCashCode";
  }

  @Override
  protected Class<?> getBean() {
    return GetCashCodeResponse.class;
  }
}
