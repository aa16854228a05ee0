/*
 * Sends a feedback text and a contact phone number to the shared request base as a parameter map,
 * with the relative path string and FeedbackResponse as the reply class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.FeedbackResponse;

import java.util.HashMap;

/**
 * 意见反馈网络请求
 */
public class FeedbackRequest extends BaseRequest {

    private String content;
    private String phone;

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public FeedbackRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        // Built fresh on every call; both keys are always included, so a phone that was never set
        // goes out as null rather than being left out.
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("phone", phone);
        return map;
    }

    @Override
    protected String getField() {
        return "member/feedback";
    }

    @Override
    protected Class<?> getBean() {
        return FeedbackResponse.class;
    }
}
