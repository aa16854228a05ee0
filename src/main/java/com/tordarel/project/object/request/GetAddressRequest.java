/*
 * Requests member/getAddresses without parameters and reads the reply as GetAddressResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.GetAddressResponse;

import java.util.HashMap;

/**
 * 获取地址网络请求
 */
public class GetAddressRequest extends BaseRequest {

  public GetAddressRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    // No fields exist to send, so null is returned in place of a map.
    return null;
  }

  @Override
  protected String getField() {
    return "member/getAddresses";
  }

  @Override
  protected Class<?> getBean() {
    return GetAddressResponse.class;
  }
}
