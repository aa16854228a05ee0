/*
 * Sends a mobile number to SmsCode/password and reads the reply as GetVerificationChangeResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.GetVerificationChangeResponse;

import java.util.HashMap;

/**
 * 更改密码，获取验证码网络请求
 */
public class GetVerificationChangeRequest extends BaseRequest {

  /**
   * Set through setMobile before the request is built; if it was never set, null is sent.
   */
  private String mobile;

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public GetVerificationChangeRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    // Uses the same single-key map as the login and register variants; only the endpoint and
    // response type differ.
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("mobile", mobile);
    return hashMap;
  }

  @Override
  protected String getField() {
    return "SmsCode/password";
  }

  @Override
  protected Class<?> getBean() {
    return GetVerificationChangeResponse.class;
  }
}
