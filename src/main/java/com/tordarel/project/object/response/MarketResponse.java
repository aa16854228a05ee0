/*
 * Market screen reply; Gson fills marketObject from the key "data" via @SerializedName, so
 * renaming the field leaves parsing unchanged.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.MarketObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 行情界面数据返回
 */

public class MarketResponse extends BaseResponse {

    @SerializedName("data")
    private MarketObject marketObject;


    public MarketObject getMarketObject() {
        return marketObject;
    }

    public void setMarketObject(MarketObject marketObject) {
        this.marketObject = marketObject;
    }
}
