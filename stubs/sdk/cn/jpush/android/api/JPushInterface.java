// Stand-in for the JPush SDK, whose push service can't be had here: it keeps the alias the app sets and answers
// success; init starts nothing. Pushes reach the app as the SDK's broadcasts would, with the actions and extras below
// (a test sends e.g. an ACTION_NOTIFICATION_RECEIVED broadcast with EXTRA_ALERT and EXTRA_EXTRA).
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static String alias;

    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        // Answers success (0) at once, on this thread; JPush answers asynchronously.
        callback.gotResult(0, alias, tags);
    }

    public static String getAlias() {
        return alias;
    }
}
