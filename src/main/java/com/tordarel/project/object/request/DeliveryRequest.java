/*
 * Sends an order_id to order/remindShipping and maps the reply to DeliveryResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.DeliveryResponse;

import java.util.HashMap;

/**
 * 提醒发货网络请求
 */
public class DeliveryRequest extends BaseRequest {

  /**
   * Unlike in ConfirmGoodsRequest, there is no getter here; the value is only written through
   * setOrder_id.
   */
  private String order_id;

  public void setOrder_id(String order_id) {
    this.order_id = order_id;
  }

  public DeliveryRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    // Builds a new one-entry map on each call, so an order_id of "A1" gives {order_id=A1}.
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("order_id", order_id);
    return hashMap;
  }

  @Override
  protected String getField() {
    return "order/remindShipping";
  }

  @Override
  protected Class<?> getBean() {
    return DeliveryResponse.class;
  }
}
