/*
 * Reply for account details: @SerializedName makes Gson fill this field from the JSON key "data",
 * so the Java name can differ from the key without changing parsing.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.AccountDetailsObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 资金明细返回
 */

public class AccountDetailResponse extends BaseResponse {
    @SerializedName("data")
    private AccountDetailsObject accountDetailsObject;

    public AccountDetailsObject getAccountDetailsObject() {
        return accountDetailsObject;
    }

    public void setAccountDetailsObject(AccountDetailsObject accountDetailsObject) {
        this.accountDetailsObject = accountDetailsObject;
    }
}
