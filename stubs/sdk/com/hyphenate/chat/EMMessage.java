// Stand-in for the Easemob (Hyphenate) chat SDK, which needs Easemob's cloud: a text message between two chat users,
// kept in memory in the conversations of both.
package com.hyphenate.chat;

public class EMMessage {
    private static long lastTime;

    private final String from;
    private final String to;
    private final String text;
    private final long msgTime;

    EMMessage(String from, String to, String text) {
        this.from = from;
        this.to = to;
        this.text = text;
        synchronized (EMMessage.class) {
            // 时间各不相同，会话按最后一条消息的时间排序
            lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
            msgTime = lastTime;
        }
    }

    /** A text message from the signed-in user to the chat user {@code to}. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), to, content);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
