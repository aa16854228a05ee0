/*
 * The caller sets order_id and evaluate_info, getParams sends both to Order/evaluateOrder, and the
 * reply is read as EstimateResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.EstimateResponse;

import java.util.HashMap;

/**
 * 评价网络请求
 */
public class EstimateRequest extends BaseRequest {

  public EstimateRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  private String order_id;
  /**
   * Carried as one string and forwarded unchanged; its content is neither parsed nor checked here.
   */
  private String evaluate_info;

  @Override
  protected HashMap<String, Object> getParams() {
    // Both keys are placed in every map, so a field left unset is sent as null rather than left
    // out.
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("order_id", order_id);
    hashMap.put("evaluate_info", evaluate_info);
    return hashMap;
  }

  @Override
  protected String getField() {
    return "Order/evaluateOrder";
  }

  @Override
  protected Class<?> getBean() {
    return EstimateResponse.class;
  }

  public String getOrder_id() {
    return order_id;
  }

  public void setOrder_id(String order_id) {
    this.order_id = order_id;
  }

  public String getEvaluate_info() {
    return evaluate_info;
  }

  public void setEvaluate_info(String evaluate_info) {
    this.evaluate_info = evaluate_info;
  }
}
