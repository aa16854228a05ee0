/*
 * Sends cart_ids to cart/confirmOrder and reads the reply as IndentAffirmResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.IndentAffirmResponse;

import java.util.HashMap;

/**
 * 结算页面网络请求
 */
public class IndentAffirmRequest extends BaseRequest {

  /**
   * The ids are held as a single string and sent unchanged; nothing here splits or checks them.
   */
  private String cart_ids;

  public void setCart_ids(String cart_ids) {
    this.cart_ids = cart_ids;
  }

  public IndentAffirmRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    HashMap<String, Object> hashMap = new HashMap<>();
    // A null or empty string is passed through as given, since getParams does no checking before
    // building the map.
    hashMap.put("cart_ids", cart_ids);
    return hashMap;
  }

  @Override
  protected String getField() {
    return "cart/confirmOrder";
  }

  @Override
  protected Class<?> getBean() {
    return IndentAffirmResponse.class;
  }
}
