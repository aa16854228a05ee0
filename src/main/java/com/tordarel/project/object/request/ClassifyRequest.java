/*
 * Fetches the category goods list from goods/getCateGoodsList with no parameters and maps the
 * reply to ClassifyResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.ClassifyResponse;

import java.util.HashMap;

/**
 * 逛逛分类页面接口
 */
public class ClassifyRequest extends BaseRequest {

  /**
   * @param context 上下文
   * @param baseResponse 接口回调
   */
  public ClassifyRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    // Returns null rather than an empty map, whereas GetgCateCoryRequest returns an empty map for
    // the same no-parameter case.
    return null;
  }

  @Override
  protected String getField() {
    return "goods/getCateGoodsList";
  }

  @Override
  protected Class<?> getBean() {
    return ClassifyResponse.class;
  }
}
