/*
 * Requests the list from collect/getCollectStoreList. Its parameters mirror CollectGoodsRequest,
 * and only the endpoint and response type differ.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.CollectStoreResponse;

import java.util.HashMap;

/**
 * 收藏店铺网络请求
 */
public class CollectStoreRequest extends BaseRequest {

  /**
   * An int field, so it is 0 unless setP runs before getParams builds the map.
   */
  private int p;

  public void setP(int p) {
    this.p = p;
  }

  public CollectStoreRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("p", p);
    // ps is the constant 10, so with setP(1) the map is {p=1, ps=10}.
    hashMap.put("ps", 10);
    return hashMap;
  }

  @Override
  protected String getField() {
    return "collect/getCollectStoreList";
  }

  @Override
  protected Class<?> getBean() {
    return CollectStoreResponse.class;
  }
}
