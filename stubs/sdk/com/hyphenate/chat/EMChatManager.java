// Stand-in for the Easemob (Hyphenate) chat SDK, which needs Easemob's cloud: each chat user's conversations are kept
// in memory (so loading them is a no-op), and a message is delivered at once into the conversations of both users.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();

    public void loadAllConversations() {
    }

    /** The signed-in user's conversations by peer; empty when no one is signed in. */
    public Map<String, EMConversation> getAllConversations() {
        return conversationsOf(EMClient.getInstance().getCurrentUser());
    }

    /** The signed-in user's conversation with {@code peer}, begun when there is none. */
    public EMConversation getConversation(String peer) {
        // Easemob's one-argument getConversation gives null when there is none.
        return conversation(EMClient.getInstance().getCurrentUser(), peer);
    }

    /** Sends a message of the signed-in user; with no one signed in it goes nowhere. */
    public void sendMessage(EMMessage message) {
        deliver(message);
    }

    /**
     * A message that the chat user {@code from} sends to the chat user {@code to} from elsewhere (for tests: a
     * message received from a peer); it is unread in {@code to}'s conversation.
     */
    public EMMessage receiveMessage(String from, String to, String text) {
        EMMessage message = new EMMessage(from, to, text);
        deliver(message);
        return message;
    }

    private void deliver(EMMessage message) {
        if (message.getFrom() != null) {
            conversation(message.getFrom(), message.getTo()).add(message, false);
            conversation(message.getTo(), message.getFrom()).add(message, true);
        }
    }

    private EMConversation conversation(String user, String peer) {
        Map<String, EMConversation> conversations = conversationsOf(user);
        synchronized (conversations) {
            EMConversation conversation = conversations.get(peer);
            if (conversation == null) {
                conversation = new EMConversation(peer);
                conversations.put(peer, conversation);
            }
            return conversation;
        }
    }

    private synchronized Map<String, EMConversation> conversationsOf(String user) {
        if (user == null) {
            return new HashMap<>();
        }
        Map<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = new HashMap<>();
            conversationsByUser.put(user, conversations);
        }
        return conversations;
    }
}
