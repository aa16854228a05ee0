/*
 * Sends a mobile number to SmsCode/register and reads the reply as GetVerificationResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.GetVerificationResponse;

import java.util.HashMap;

/**
 * 获取验证码网络请求
 */
public class GetVerificationRequest extends BaseRequest {

  /**
   * Stays null until setMobile runs, in which case the map holds a null value under mobile.
   */
  private String mobile;

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public GetVerificationRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    // Identical in shape to the login and password variants; only the SmsCode/register endpoint
    // sets this one apart.
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("mobile", mobile);
    return hashMap;
  }

  @Override
  protected String getField() {
    return "SmsCode/register";
  }

  @Override
  protected Class<?> getBean() {
    return GetVerificationResponse.class;
  }
}
