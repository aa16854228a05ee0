/*
 * Reply after a search: the "data" key is read into one HistorySearchObject through
 * @SerializedName, so the whole result comes back as a single object.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.HistorySearchObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 点击搜索按钮后返回
 */
public class HistorySearchResponse extends BaseResponse {

    @SerializedName("data")
    private HistorySearchObject historySearchObjects;

    public HistorySearchObject getHistorySearchObjects() {
        return historySearchObjects;
    }

    public void setHistorySearchObjects(HistorySearchObject historySearchObjects) {
        this.historySearchObjects = historySearchObjects;
    }
}
