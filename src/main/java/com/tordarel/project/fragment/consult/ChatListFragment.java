/*
 * Presenter for the chat list. It loads the chat SDK's conversations, drops those with no
 * messages, orders them by newest last message, and hands them to ChatListDelegate together with
 * click and refresh listeners. The notification row is filled from three stored preferences.
 * refreshAll re-reads both, and it runs on resume, on each hidden-state change, on a
 * ChatListRefreshEvent from EventBus, and two seconds after a pull-to-refresh. onDestroy releases
 * the EventBus registration and any pending Handler callbacks.
 */
package com.tordarel.project.fragment.consult;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Pair;

import app.common.PreferenceUtil;
import com.tordarel.project.eventbean.ChatListRefreshEvent;
import com.tordarel.project.framework.presenter.BasePresenter;
import com.tordarel.project.ui.activity.consult.ChatActivity;
import com.tordarel.project.ui.activity.consult.NotificationActivity;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.util.LogUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import ui.swipe.ActionListener;

public class ChatListFragment extends BasePresenter<ChatListDelegate> implements OnRefreshListener {
    /**
     * The same list object is passed to the delegate in showConversations; reloadConversations
     * clears and refills it in place rather than replacing it.
     */
    protected List<EMConversation> conversations = new ArrayList<>();

    /**
     * Intent extra key that carries the peer's user name to ChatActivity.
     */
    private static final String EC_USER_ID_KEY = "ecUserId";
    /**
     * Used only for the delayed refresh; onDestroy removes its pending callbacks.
     */
    private final Handler handler = new Handler();

    @Override
    protected Class<ChatListDelegate> getViewClass() {
        return ChatListDelegate.class;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 注册登录状态
        EventBus.getDefault().register(ChatListFragment.this);

        // init data
        conversations.addAll(loadConversations());
        // The list must be filled before this call, because the delegate passes it to the list's
        // init.
        viewDelegate.showConversations(conversations);

        // set listeners
        viewDelegate.setNotificationListener(new ActionListener() {
            @Override
            public void onAction() {
                Intent intent = new Intent(getActivity(), NotificationActivity.class);
                startActivity(intent);
            }
        });
        viewDelegate.setOnConversationClick(new ConversationClickListener() {
            @Override
            public void onConversationClick(EMConversation conversation) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra(EC_USER_ID_KEY, conversation.getUserName());
                startActivity(intent);
            }
        });
        viewDelegate.setRefreshListener(this);
    }

    @Override
    public void onResponse(Object data) {

    }

    @Override
    public void onRefresh() {
        // Waits 2000 ms, reloads, then restores the header. If the fragment is destroyed first,
        // onDestroy drops the pending runnable.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshAll();
                viewDelegate.onRefreshDone();
            }
        }, 2000L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the notification and the conversations each time the fragment resumes, for
        // example after returning from ChatActivity.
        refreshAll();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs for both hiding and showing, so hiding the list also reloads it.
        refreshAll();
    }

    @Subscribe
    public void onLoginRefresh(ChatListRefreshEvent event) {
        LogUtil.log("登录刷新");
        refreshAll();
    }

    public void refreshAll() {
        updateNotification();
        reloadConversations();
    }

    public void updateNotification() {
        // Missing keys fall back to empty strings and 0, which gives an empty row with no badge.
        String time = PreferenceUtil.getString(getContext(), "nf_time", "");
        String message = PreferenceUtil.getString(getContext(), "nf_message", "");
        int count = PreferenceUtil.getInt(getContext(), "nf_count", 0);

        LogUtil.log("time:" + time + " message:" + message + " count:" + count);
        viewDelegate.setNotification(count, message, time);
    }

    public void reloadConversations() {
        // update list
        conversations.clear();
        conversations.addAll(loadConversations());
        viewDelegate.refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // Paired with the register in onActivityCreated, which is what lets onLoginRefresh receive
        // events.
        EventBus.getDefault().unregister(ChatListFragment.this);
    }

    protected List<EMConversation> loadConversations() {
        // 获取所有会话
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // 过滤掉messages size为0的conversation
        /*
         * 先记下每个Conversation最后一条消息的时间，
         * 保证Conversation在Sort过程中最后一条消息的时间不变
         */
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        // Iteration holds the map's monitor, so code synchronizing on the same map cannot change
        // it mid-loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no messages are skipped, so getLastMessage is called only
                // when at least one message exists.
                if (conversation.getAllMessages().size() != 0) {
                    // The timestamp is captured once into the pair, so the sort key stays fixed
                    // even if a message arrives during sorting.
                    sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        try {
            // A failure while sorting is only printed, and the list keeps whatever order it has.
            sortByTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * 根据最后一条消息的时间排序
     */
    private void sortByTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(Pair<Long, EMConversation> con1,
                               Pair<Long, EMConversation> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else {
                    // Sorts in descending order: for times 100 and 200 the pair at 200 comes
                    // first. Equal times return 0, and Collections.sort is stable, so those keep
                    // their map order.
                    return con2.first > con1.first ? 1 : -1;
                }
            }

        });
    }
}
