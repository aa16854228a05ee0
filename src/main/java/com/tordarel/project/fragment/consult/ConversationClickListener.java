/*
 * Callback that ChatListDelegate invokes with the conversation behind a tapped row; the header row
 * never reaches it.
 */
package com.tordarel.project.fragment.consult;

import com.hyphenate.chat.EMConversation;

public interface ConversationClickListener {
    public void onConversationClick(EMConversation conversation);
}
