/*
 * Builds the request to collect/delete, sending a type and an item_id set by the caller and
 * reading the reply as CancelCollectRespose.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.CancelCollectRespose;

import java.util.HashMap;

/**
 * 取消收藏网络请求
 */
public class CancelCollectRequest extends BaseRequest {

  private String type;

  public void setType(String type) {
    this.type = type;
  }

  public void setItem_id(String item_id) {
    this.item_id = item_id;
  }

  private String item_id;

  public CancelCollectRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    // Sends the same two keys as GoodsAndStoreCollectRequest, which differs only in endpoint and
    // response type. Values left unset go out as null.
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("type", type);
    hashMap.put("item_id", item_id);
    return hashMap;
  }

  @Override
  protected String getField() {
    return "collect/delete";
  }

  @Override
  protected Class<?> getBean() {
    return CancelCollectRespose.class;
  }
}
