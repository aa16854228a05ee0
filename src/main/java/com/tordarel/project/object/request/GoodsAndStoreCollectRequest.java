/*
 * Sends a type and an item_id set by the caller to collect/add and maps the reply to
 * GoodsAndStoreCollectRespose.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.GoodsAndStoreCollectRespose;

import java.util.HashMap;

/**
 * 商品和店铺收藏网络请求
 */
public class GoodsAndStoreCollectRequest extends BaseRequest {

  private String type;

  public void setType(String type) {
    this.type = type;
  }

  public void setItem_id(String item_id) {
    this.item_id = item_id;
  }

  /**
   * Declared below its setter; only getParams reads it, and it stays null if setItem_id is never
   * called.
   */
  private String item_id;

  public GoodsAndStoreCollectRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    // Uses the same keys as CancelCollectRequest, so the two classes differ only in endpoint and
    // response type.
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("type", type);
    hashMap.put("item_id", item_id);
    return hashMap;
  }

  @Override
  protected String getField() {
    return "collect/add";
  }

  @Override
  protected Class<?> getBean() {
    return GoodsAndStoreCollectRespose.class;
  }
}
