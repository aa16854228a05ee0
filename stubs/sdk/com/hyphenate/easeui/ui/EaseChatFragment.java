// Stand-in for EaseUI (Easemob's chat UI library; the served ease-im-kit has another API): the chat with the peer named
// in the arguments ("userId"), built in code: the title bar, the conversation's messages (the signed-in user's on the
// right), an input and a send button that sends a text message through the chat SDK. Ids are Android's own:
// android.R.id.list (messages), android.R.id.edit (input), android.R.id.button1 (send).
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the chat screen in code and reads the peer from the "userId" argument once the activity
 * is created. On each resume and after each non-empty send, it marks the conversation read, copies
 * its messages and scrolls to the last one.
 */
public class EaseChatFragment extends Fragment {
    protected EaseTitleBar titleBar;
    private String toChatUsername;
    private ListView messageList;
    private EditText input;
    private Button sendButton;
    private List<EMMessage> messages = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            EMMessage message = getItem(position);
            row.setText(message.getText());
            boolean mine = message.getFrom().equals(EMClient.getInstance().getCurrentUser());
            row.setGravity(mine ? Gravity.END : Gravity.START);
            return row;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        titleBar = new EaseTitleBar(context);
        messageList = new ListView(context);
        messageList.setId(android.R.id.list);
        input = new EditText(context);
        input.setId(android.R.id.edit);
        sendButton = new Button(context);
        sendButton.setId(android.R.id.button1);
        sendButton.setText("发送");

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(sendButton);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar);
        root.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(inputBar);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toChatUsername = getArguments().getString("userId");
        setUpView();
    }

    protected void setUpView() {
        titleBar.setTitle(toChatUsername);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        messageList.setAdapter(adapter);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    EMClient.getInstance().chatManager()
                            .sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
                    input.setText("");
                    refreshMessages();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMessages();
    }

    /**
     * This stub re-reads messages only on resume and after a send, unlike EaseUI, which also
     * refreshes when a message arrives. So a message received while this chat is open appears only
     * later.
     */
    private void refreshMessages() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        conversation.markAllMessagesAsRead();
        messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
        messageList.setSelection(messages.size() - 1);
    }
}
