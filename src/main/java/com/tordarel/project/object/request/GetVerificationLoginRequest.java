/*
 * Sends a mobile number to SmsCode/login and reads the reply as GetVerificationLoginResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.GetVerificationLoginResponse;

import java.util.HashMap;

/**
 * 登陆，获取验证码网络请求
 */
public class GetVerificationLoginRequest extends BaseRequest {

  /**
   * The number is kept as text and sent unchanged, with no format check here.
   */
  private String mobile;

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public GetVerificationLoginRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    // Builds {mobile=value} anew on each call, matching GetVerificationChangeRequest except for
    // the endpoint.
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("mobile", mobile);
    return hashMap;
  }

  @Override
  protected String getField() {
    return "SmsCode/login";
  }

  @Override
  protected Class<?> getBean() {
    return GetVerificationLoginResponse.class;
  }
}
