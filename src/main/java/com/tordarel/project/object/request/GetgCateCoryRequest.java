/*
 * Requests Analysis/getgcategory and reads the reply as GetgCateGoryResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.GetgCateGoryResponse;

import java.util.HashMap;

/**
 * 获取商品分类请求
 */
public class GetgCateCoryRequest extends BaseRequest {

  public GetgCateCoryRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    // Returns an empty map rather than null, unlike the other parameterless requests such as
    // GetAddressRequest.
    return new HashMap<>();
  }

  @Override
  protected String getField() {
    return "Analysis/getgcategory";
  }

  @Override
  protected Class<?> getBean() {
    return GetgCateGoryResponse.class;
  }
}
