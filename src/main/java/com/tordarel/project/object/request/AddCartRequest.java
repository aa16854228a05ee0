/*
 * Builds the add-to-cart request. The caller sets goods_id, spec_id and quantity, then getParams
 * packs them under the same keys for cart/addGoods, and the reply maps to AddCartResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.AddCartResponse;

import java.util.HashMap;

/**
 * 加入购物车网络请求
 */
public class AddCartRequest extends BaseRequest {

  /**
   * All three values are kept as strings, so quantity is sent as text, for example "2", not as a
   * number.
   */
  private String goods_id;
  private String spec_id;
  private String quantity;

  public void setGoods_id(String goods_id) {
    this.goods_id = goods_id;
  }

  public void setSpec_id(String spec_id) {
    this.spec_id = spec_id;
  }

  public void setQuantity(String quantity) {
    this.quantity = quantity;
  }

  public AddCartRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    // A fresh map is built on each call. Any setter not called leaves its key present with a null
    // value, which HashMap permits.
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("goods_id", goods_id);
    hashMap.put("spec_id", spec_id);
    hashMap.put("quantity", quantity);
    return hashMap;
  }

  @Override
  protected String getField() {
    return "cart/addGoods";
  }

  @Override
  protected Class<?> getBean() {
    return AddCartResponse.class;
  }
}
