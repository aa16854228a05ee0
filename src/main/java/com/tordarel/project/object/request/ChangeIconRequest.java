/*
 * Sends a portrait value to the server by POST and reads the reply as ChangeIconResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.android.volley.Request;
import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.ChangeIconResponse;

import java.util.HashMap;

/**
 * 更换头像网络请求
 */
public class ChangeIconRequest extends BaseRequest {

  private String portrait;

  public void setPortrait(String portrait) {
    this.portrait = portrait;
  }

  public ChangeIconRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("portrait", portrait);
    return hashMap;
  }

  @Override
  protected String getField() {
    // Unlike the other requests, this returns a full absolute address instead of a relative path
    // such as index/logout.
    return "http://api.fruitshop.example/member/setPortrait";
  }

  @Override
  protected Class<?> getBean() {
    return ChangeIconResponse.class;
  }

  /**
   * Switches the HTTP method to Volley's POST. It is the only request among these that overrides
   * getMethod.
   */
  @Override
  public int getMethod() {
    return Request.Method.POST;
  }
}
