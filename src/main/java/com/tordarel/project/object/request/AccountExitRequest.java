/*
 * Builds a request to the index/logout endpoint. It carries no parameters and names
 * AccountExitResponse as the type the reply is read into.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.AccountExitResponse;

import java.util.HashMap;

/**
 * 账号退出网络请求
 */
public class AccountExitRequest extends BaseRequest {

  public AccountExitRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    // Returns null instead of an empty map, since this request has no fields to send.
    return null;
  }

  @Override
  protected String getField() {
    return "index/logout";
  }

  @Override
  protected Class<?> getBean() {
    return AccountExitResponse.class;
  }
}
