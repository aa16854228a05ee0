/*
 * Sends an order_id to order/confirmGoods and reads the reply as ConfirmGoodsResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.ConfirmGoodsResponse;

import java.util.HashMap;

/**
 * 确认收货网络请求
 */
public class ConfirmGoodsRequest extends BaseRequest {

  public ConfirmGoodsRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  /**
   * Declared after the constructor but read by getParams, so setOrder_id must be called before the
   * request is built or null is sent.
   */
  private String order_id;

  @Override
  protected HashMap<String, Object> getParams() {
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("order_id", order_id);
    return hashMap;
  }

  @Override
  protected String getField() {
    return "order/confirmGoods";
  }

  @Override
  protected Class<?> getBean() {
    return ConfirmGoodsResponse.class;
  }

  /**
   * Lets callers read back the id this request was set up with.
   */
  public String getOrder_id() {
    return order_id;
  }

  public void setOrder_id(String order_id) {
    this.order_id = order_id;
  }
}
