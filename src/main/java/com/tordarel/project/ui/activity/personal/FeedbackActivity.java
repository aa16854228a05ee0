/*
 * Sends feedback text and a contact value to the server and closes the screen on success. The
 * commit button reads both fields from the view and ignores the tap when either is empty. It then
 * fills the single FeedbackRequest and sends it. onResponse shows a fixed confirmation toast and
 * finishes on code "0"; otherwise it shows the server's message and the screen stays open.
 */
package com.tordarel.project.ui.activity.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.account.FeedbackDelegate;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.request.FeedbackRequest;
import com.tordarel.project.object.response.FeedbackResponse;
import com.tordarel.project.util.ToastUtil;

public class FeedbackActivity extends ActivityPresenter<FeedbackDelegate> {

    /**
     * Created once in onCreate and refilled with the current field values on each commit, so later
     * taps resend the latest input.
     */
    private FeedbackRequest feedbackRequest;

    @Override
    protected Class<FeedbackDelegate> getViewClass() {
        return FeedbackDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.setupActionBar(getSupportActionBar(), false);
        feedbackRequest = new FeedbackRequest(this, this);
    }

    @Override
    public void onResponse(Object response) {
        if (response instanceof FeedbackResponse) {
            FeedbackResponse feedbackResponse = (FeedbackResponse) response;
            if (feedbackResponse.getCode().equals("0")) {
                ToastUtil.show(this, "提交成功");
                finish();
            } else {
                ToastUtil.show(this, feedbackResponse.getMsg());
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this, R.id.ib_finish, R.id.ib_feedback_commit);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
            case R.id.ib_feedback_commit:
                // Both fields are required; TextUtils.isEmpty treats null and "" alike, and the
                // tap is dropped without any message.
                if (TextUtils.isEmpty(viewDelegate.getContent()) || TextUtils.isEmpty(viewDelegate.getContact())) {
                    return;
                }
                feedbackRequest.setContent(viewDelegate.getContent());
                // The contact field is sent as the request's phone value.
                feedbackRequest.setPhone(viewDelegate.getContact());
                submitFeedback();
                break;
        }
    }

    private void submitFeedback() {
        sendRequest(feedbackRequest);
    }
}
