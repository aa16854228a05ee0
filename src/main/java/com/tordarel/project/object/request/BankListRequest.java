/*
 * Asks the Member/banklist endpoint for the bank card list with no parameters and reads the reply
 * as BankListResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.BankListResponse;

import java.util.HashMap;

/**
 * 我的银行卡网络请求
 */
public class BankListRequest extends BaseRequest {

  public BankListRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  protected HashMap<String, Object> getParams() {
    // Null stands for no parameters here, because the request has no fields of its own.
    return null;
  }

  @Override
  protected String getField() {
    return "Member/banklist";
  }

  @Override
  protected Class<?> getBean() {
    return BankListResponse.class;
  }
}
