/*
 * Creates an order at cart/createOrder from an addr_id and an order_info string, both set by the
 * caller beforehand. The reply is read as CommitOrderResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.CommitOrderResponse;

import java.util.HashMap;

/**
 * 创建订单网络请求
 */
public class CommitOrderRequest extends BaseRequest {

  /**
   * order_info is passed through as one string and is neither parsed nor checked here.
   */
  private String order_info;
  private String addr_id;

  public void setOrder_info(String order_info) {
    this.order_info = order_info;
  }

  public void setAddr_id(String addr_id) {
    this.addr_id = addr_id;
  }

  public CommitOrderRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    // Both keys are placed in every map, so a missed setter call sends null for that key instead
    // of leaving it out.
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("addr_id", addr_id);
    hashMap.put("order_info", order_info);
    return hashMap;
  }

  @Override
  protected String getField() {
    return "cart/createOrder";
  }

  @Override
  protected Class<?> getBean() {
    return CommitOrderResponse.class;
  }
}
