/*
 * Reply holding the bank list; with no @SerializedName, Gson matches the field by its name, so the
 * JSON key must be "data".
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.BankInfoObject;
import com.tordarel.project.object.response.base.BaseResponse;

import java.util.List;

/**
 * 输出银行列表 返回
 */

public class BankListResponse extends BaseResponse {
    private List<BankInfoObject> data;

    public List<BankInfoObject> getData() {
        return data;
    }

    public void setData(List<BankInfoObject> data) {
        this.data = data;
    }
}
