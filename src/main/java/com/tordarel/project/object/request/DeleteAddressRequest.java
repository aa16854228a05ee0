/*
 * Sends addr_id to member/delAddress and maps the reply to DeleteAddressReponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.DeleteAddressReponse;

import java.util.HashMap;

/**
 * 删除地址网络请求
 */
public class DeleteAddressRequest extends BaseRequest {

  /**
   * Holds the id as a string, null until setAddr_id runs.
   */
  private String addr_id;

  public void setAddr_id(String addr_id) {
    this.addr_id = addr_id;
  }

  public DeleteAddressRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    // Each call builds a new single-key map, so a change to addr_id made after construction is
    // picked up on the next build.
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("addr_id", addr_id);
    return hashMap;
  }

  @Override
  protected String getField() {
    return "member/delAddress";
  }

  @Override
  protected Class<?> getBean() {
    return DeleteAddressReponse.class;
  }
}
