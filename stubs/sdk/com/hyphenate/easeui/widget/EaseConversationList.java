// Stand-in for EaseUI (Easemob's chat UI library; the served ease-im-kit has another API): the list of conversations,
// a ListView over the list object given to init(), re-read on refresh(). Each row is built in code and shows the peer
// (android.R.id.title), the last message (android.R.id.message), its time (android.R.id.summary) and the unread count
// (android.R.id.text1, hidden when none).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Shows the list given to init() through one adapter, and refresh() only redraws it. Each row
 * shows the last message's text and its time as "MM-dd HH:mm", with no relative day and no avatar
 * as in EaseUI. The unread count is kept invisible, rather than gone, when it is zero.
 */
public class EaseConversationList extends ListView {
    private List<EMConversation> conversations;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView : createRow();
            EMConversation conversation = getItem(position);
            EMMessage last = conversation.getLastMessage();
            int unread = conversation.getUnreadMsgCount();
            ((TextView) row.findViewById(android.R.id.title)).setText(conversation.getUserName());
            ((TextView) row.findViewById(android.R.id.message)).setText(last == null ? "" : last.getText());
            ((TextView) row.findViewById(android.R.id.summary))
                    .setText(last == null ? "" : DateFormat.format("MM-dd HH:mm", last.getMsgTime()));
            TextView unreadView = (TextView) row.findViewById(android.R.id.text1);
            unreadView.setText(String.valueOf(unread));
            unreadView.setVisibility(unread == 0 ? INVISIBLE : VISIBLE);
            return row;
        }
    };

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<EMConversation> conversations) {
        this.conversations = conversations;
        setAdapter(adapter);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    private View createRow() {
        LinearLayout row = new LinearLayout(getContext());
        LinearLayout left = new LinearLayout(getContext());
        left.setOrientation(LinearLayout.VERTICAL);
        left.addView(text(android.R.id.title));
        left.addView(text(android.R.id.message));
        LinearLayout right = new LinearLayout(getContext());
        right.setOrientation(LinearLayout.VERTICAL);
        right.addView(text(android.R.id.summary));
        right.addView(text(android.R.id.text1));
        row.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(right);
        return row;
    }

    private TextView text(int id) {
        TextView view = new TextView(getContext());
        view.setId(id);
        return view;
    }
}
