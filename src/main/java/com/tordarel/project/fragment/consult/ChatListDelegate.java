/*
 * Builds the conversation-list screen: an EaseConversationList inside a SuperSwipeRefreshLayout
 * whose custom header arrow, text and progress bar change as the user pulls, releases and finishes
 * a refresh. A fixed "notification" row is added as a list header above the conversations. Taps
 * are split by position: row 0 goes to the notification listener, and every other row maps to
 * conversation position-1 for the conversation listener. ChatListFragment supplies the data and
 * listeners, and it calls onRefreshDone to reset the header after a pull-refresh.
 */
package com.tordarel.project.fragment.consult;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui2.BaseDelegate;
import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import ui.swipe.ActionListener;

public class ChatListDelegate extends BaseDelegate {
    private EaseConversationList conversationList;
    private SuperSwipeRefreshLayout swipeRefresh;
    /**
     * Views of the notification header row, assigned in showConversations; setNotification needs
     * that call to have run first, or these are null.
     */
    private TextView messageText, nameText, timeText;
    private TextView unreadCount;

    /**
     * Called when the header row at position 0 is tapped; while it is null, taps on that row do
     * nothing.
     */
    private ActionListener notificationListener;
    private ProgressBar headerProgress;
    private TextView headerText;
    private ImageView headerArrow;
    /**
     * Receives the pull-to-refresh callback; when it is null the header still switches to its
     * refreshing state, but nothing is notified.
     */
    private OnRefreshListener refreshListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_list;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        // view
        conversationList = (EaseConversationList) findView(R.id.list_ease_conversation);
        swipeRefresh = (SuperSwipeRefreshLayout) findView(R.id.swipe_refresh);

        // 初始化 refreshLayout，给刷新指定义箭头
        swipeRefresh.setHeaderViewBackgroundColor(Color.parseColor("#F6F6F6"));
        // createHeaderView also assigns headerProgress, headerText and headerArrow, which every
        // pull callback below relies on.
        swipeRefresh.setHeaderView(createHeaderView());
        swipeRefresh.setTargetScrollWithLayout(true); // 设置内容是否随着头出现而滑动
        // 设置监听器
        swipeRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新动作开始
                headerText.setText("刷新中...");
                headerArrow.setVisibility(View.GONE);
                headerProgress.setVisibility(View.VISIBLE);
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }

            @Override
            public void onPullDistance(int distance) {

            }

            // enable is true once the pull passes the trigger height. The arrow turns 180 degrees
            // for "release to refresh" and back to 0 otherwise. The image is reset to pull_arrow
            // because onRefreshDone swaps in the success icon.
            @Override
            public void onPullEnable(boolean enable) {
                // enable==true 表示超过指定高度
                headerText.setText(enable ? "释放即可刷新" : "下拉即可刷新");
                headerArrow.setImageResource(R.drawable.pull_arrow);
                headerArrow.setVisibility(View.VISIBLE);
                headerArrow.setRotation(enable ? 180 : 0);
            }
        });
    }

    public void showConversations(List<EMConversation> conversations) {
        // Inflated with the list as parent but not attached, so it gets list layout params;
        // addHeaderView below is what inserts it.
        View notificationItem = inflater.inflate(R.layout.ease_row_chat_history, conversationList, false);
        CircleImageView avatar = (CircleImageView) notificationItem.findViewById(R.id.avatar);
        nameText = (TextView) notificationItem.findViewById(R.id.name);
        unreadCount = (TextView) notificationItem.findViewById(R.id.unread_msg_number);
        timeText = (TextView) notificationItem.findViewById(R.id.time);
        messageText = (TextView) notificationItem.findViewById(R.id.message);

        avatar.setImageResource(R.drawable.ic_notification);
        unreadCount.setVisibility(View.INVISIBLE);
        nameText.setText("通知");

        // Each call adds one more header row and points the text fields at the newest one; the
        // header shifts every conversation down by one position.
        conversationList.addHeaderView(notificationItem);
        conversationList.init(conversations);
    }

    public void setNotification(int count, String message, String time) {
        // Zero hides the badge instead of showing "0"; a count of 3 shows "3".
        if (count == 0) {
            unreadCount.setVisibility(View.INVISIBLE);
        } else {
            unreadCount.setVisibility(View.VISIBLE);
            unreadCount.setText(String.valueOf(count));
        }
        timeText.setText(time);
        messageText.setText(message);
    }

    public void setNotificationListener(ActionListener notificationListener) {
        this.notificationListener = notificationListener;
    }


    public void setOnConversationClick(final ConversationClickListener listener) {
        conversationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Because of the header row, list position 3 maps to conversation index 2.
                if (position != 0) {
                    if (listener != null) {
                        EMConversation conversation = conversationList.getItem(position - 1);
                        listener.onConversationClick(conversation);
                    }
                } else {
                    if (notificationListener != null) {
                        notificationListener.onAction();
                    }
                }
            }
        });
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void refreshList() {
        // Called by ChatListFragment after it has refilled its conversation list.
        conversationList.refresh();
    }

    public void onRefreshDone() {
        // 视图恢复
        headerProgress.setVisibility(View.GONE);
        headerText.setText("刷新完成");
        headerArrow.setVisibility(View.VISIBLE);
        headerArrow.setRotation(0);
        headerArrow.setImageResource(R.drawable.refresh_success);
        // Collapses the header. The "done" text and success icon remain until the next pull, when
        // onPullEnable resets the arrow.
        swipeRefresh.setRefreshing(false);
    }

    private View createHeaderView() {
        // Inflated with a null parent because setHeaderView in bindActivity attaches it to the
        // refresh layout.
        View headerContainer = LayoutInflater.from(swipeRefresh.getContext()).inflate(R.layout.layout_head, null);

        headerProgress = (ProgressBar) headerContainer.findViewById(R.id.pb_view);
        headerText = (TextView) headerContainer.findViewById(R.id.text_view);
        headerText.setText("下拉即可刷新");
        headerArrow = (ImageView) headerContainer.findViewById(R.id.image_view);
        headerArrow.setVisibility(View.VISIBLE);
        headerArrow.setImageResource(R.drawable.pull_arrow);
        headerProgress.setVisibility(View.GONE);

        return headerContainer;
    }
}
