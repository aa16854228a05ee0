/*
 * Requests goods/historyKeyword for the type the caller set, adding a clear flag to the parameters
 * only when that flag equals 1.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.HistorySearchResponse;

import java.util.HashMap;

/**
 * 历史搜索记录网络请求
 */
public class HistorySearchRequest extends BaseRequest {

  private String type;
  /**
   * Defaults to 0, so the flag stays out of the request unless setClear(1) is called.
   */
  private int clear;

  public void setType(String type) {
    this.type = type;
  }

  public void setClear(int clear) {
    this.clear = clear;
  }

  public HistorySearchRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("type", type);
    // Only the value 1 is sent. setClear(1) gives {type=..., clear=1}, while 0 or 2 leave the key
    // out entirely.
    if (clear == 1) {
      hashMap.put("clear", clear);
    }

    return hashMap;
  }

  @Override
  protected String getField() {
    return "goods/historyKeyword";
  }

  @Override
  protected Class<?> getBean() {
    return HistorySearchResponse.class;
  }
}
