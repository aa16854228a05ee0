/*
 * Requests a list of notifications using the integer values count and index. These reach the
 * shared request base as a parameter map, with the relative path string and NotificationResponse
 * as the reply class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.NotificationResponse;

import java.util.HashMap;

/**
 * 通知列表网络请求
 */
public class NotificationRequest extends BaseRequest {

    private int count;
    private int index;

    public void setCount(int count) {
        this.count = count;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public NotificationRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        // Uses the same two keys as AccountDetailRequest; both go out as 0 when their setters were
        // not called.
        HashMap<String, Object> map = new HashMap<>();
        map.put("count", count);
        map.put("index", index);
        return map;
    }

    @Override
    protected String getField() {
        return "member/notification";
    }

    @Override
    protected Class<?> getBean() {
        return NotificationResponse.class;
    }
}
