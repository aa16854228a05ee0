/*
 * Opens a chat for the user id given in the launching intent, passing along an optional store id,
 * and closes itself at once when no user id is present.
 */
package com.tordarel.project.ui.activity.consult;

import android.os.Bundle;
import android.text.TextUtils;

import message.ChatDelegate;

import com.tordarel.project.framework.presenter.ActivityPresenter;

public class ChatActivity extends ActivityPresenter<ChatDelegate> {

    private static final String EXTRA_EC_USER_ID = "ecUserId";

    private String storeId;
    private String ecUserId;

    @Override
    protected Class<ChatDelegate> getViewClass() {
        return ChatDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
    }

    private void readIntent() {
        storeId = getIntent().getStringExtra("store_id");
        ecUserId = getIntent().getStringExtra(EXTRA_EC_USER_ID);
        // Empty and null ids both finish the screen, while storeId may still be null when passed
        // to openChat.
        if (TextUtils.isEmpty(ecUserId))
            finish();
        else
            viewDelegate.openChat(ecUserId, storeId);
    }
}
