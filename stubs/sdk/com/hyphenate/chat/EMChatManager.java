// Stand-in for the Easemob (Hyphenate) chat SDK: conversations are kept in memory, so loading them is a no-op.
package com.hyphenate.chat;

public class EMChatManager {

    public void loadAllConversations() {
    }
}
