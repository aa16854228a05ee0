// Stand-in for the Easemob (Hyphenate) chat SDK, which needs Easemob's cloud and its sign-in: accounts and the
// signed-in user are kept in memory; the shop's backend (or its replacement) creates the accounts.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final Map<String, String> accounts = new HashMap<>();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void createAccount(String username, String password) {
        accounts.put(username, password);
    }

    /**
     * Answers at once on the calling thread; Easemob's login answers later on its own thread.
     */
    public synchronized void login(String username, String password, EMCallBack callback) {
        if (password != null && password.equals(accounts.get(username))) {
            currentUser = username;
            callback.onSuccess();
        } else {
            callback.onError(202, "invalid user or password");
        }
    }

    public synchronized void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        callback.onSuccess();
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
