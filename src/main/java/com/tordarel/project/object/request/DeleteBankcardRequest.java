/*
 * Sends bank_id to Member/delbanklist and reads the reply as DeleteBankcardResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.DeleteBankcardResponse;

import java.util.HashMap;

/**
 * 删除银行卡请求
 */
public class DeleteBankcardRequest extends BaseRequest {

  public DeleteBankcardRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  /**
   * Written through setBank_id and readable through getBank_id. If it is never set, null is sent.
   */
  private String bank_id;

  @Override
  protected HashMap<String, Object> getParams() {
    // bank_id is the only parameter. The endpoint shares the Member prefix used by
    // BankListRequest.
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("bank_id", bank_id);
    return hashMap;
  }

  @Override
  protected String getField() {
    return "Member/delbanklist";
  }

  @Override
  protected Class<?> getBean() {
    return DeleteBankcardResponse.class;
  }

  public String getBank_id() {
    return bank_id;
  }

  public void setBank_id(String bank_id) {
    this.bank_id = bank_id;
  }
}
