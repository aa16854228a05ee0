/*
 * Sends goods_id to goods/detail and reads the reply as GoodsDetailsResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.GoodsDetailsResponse;

import java.util.HashMap;

/**
 * 商品详情网络请求
 */
public class GoodsDetailsRequest extends BaseRequest {

  /**
   * Null until setGoods_id is called, and with no getter the value is read only by getParams.
   */
  private String goods_id;

  public void setGoods_id(String goods_id) {
    this.goods_id = goods_id;
  }

  public GoodsDetailsRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    // Puts one entry in each map, so a goods_id of "15" gives {goods_id=15}.
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("goods_id", goods_id);
    return hashMap;
  }

  @Override
  protected String getField() {
    return "goods/detail";
  }

  @Override
  protected Class<?> getBean() {
    return GoodsDetailsResponse.class;
  }
}
