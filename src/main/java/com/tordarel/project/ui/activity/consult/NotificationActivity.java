/*
 * Shows a paged notification list, reusing one NotificationRequest for every page and binding an
 * adapter over a list kept here. Page 1 is fetched on creation. Refresh clears the list and resets
 * to page 1, and load-more advances the page before sending. Responses append rows, and an empty
 * page or an error rolls the page counter back so the next load-more asks for the same index
 * again.
 */
package com.tordarel.project.ui.activity.consult;

import android.os.Bundle;
import android.view.View;

import app.common.PreferenceUtil;

import message.NotificationDelegate;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.NotificationObject;
import com.tordarel.project.object.request.NotificationRequest;
import com.tordarel.project.object.response.NotificationResponse;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;

import notification.NotificationAdapter;

import java.util.ArrayList;

public class NotificationActivity extends ActivityPresenter<NotificationDelegate>
        implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Items requested per page, sent as the request's count.
     */
    private static final int PAGE_SIZE = 15;

    private NotificationRequest notificationRequest;
    private NotificationAdapter adapter;

    /**
     * 1-based page index copied into the request before each send; after two load-mores it is 3.
     */
    private int page = 1;

    /**
     * Mutated in place, with the adapter notified after each change.
     */
    private ArrayList<NotificationObject> notifications = new ArrayList<>();

    @Override
    protected Class<NotificationDelegate> getViewClass() {
        return NotificationDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.setRefreshListeners(this, this);

        //进入页面后无论请求是否成功，都清除通知数量
        PreferenceUtil.putInt(this, "nf_count", 0);
        notificationRequest = new NotificationRequest(this, this);
        notificationRequest.setCount(PAGE_SIZE);
        notificationRequest.setIndex(page);
        adapter = new NotificationAdapter(this, notifications, imageLoader,
                R.layout.item_notification_list);
        viewDelegate.setAdapterWithEmptyView(adapter);
        requestData();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this, R.id.ib_finish);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        notificationRequest.setIndex(page);
        requestData();
    }

    @Override
    public void onRefresh() {
        // The rows are cleared and the adapter notified before the request goes out, so old rows
        // disappear even if the refresh fails.
        notifications.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        notificationRequest.setIndex(page);
        requestData();
    }

    @Override
    public void onResponse(Object response) {
        if (response instanceof NotificationResponse) {
            viewDelegate.stopRefreshing();
            NotificationResponse notificationResponse = (NotificationResponse) response;
            // Only code "0" counts as success; any other code leaves list and page unchanged,
            // though refreshing has already been stopped.
            if (notificationResponse.getCode().equals("0")) {
                ArrayList<NotificationObject> notificationList = (ArrayList<NotificationObject>)
                        notificationResponse.getNotificationObject().getList();
                // An empty page means no more data: a counter advanced to 4 drops back to 3, while
                // page 1 stays 1.
                if (notificationList == null || notificationList.size() == 0) {
                    if (page > 1)
                        page--;
                } else {
                    notifications.addAll(notificationList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Same rollback on failure, so a later load-more requests the failed page again.
        if (page > 1)
            page--;
        viewDelegate.stopRefreshing();
    }

    private void requestData() {
        sendRequest(notificationRequest);
    }
}
