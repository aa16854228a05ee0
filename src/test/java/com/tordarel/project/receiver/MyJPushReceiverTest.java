package com.tordarel.project.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tordarel.project.ui.activity.consult.NotificationActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push receiver, registered in the manifest: a tap on a notification opens the list. (Keeping the last one and
 * counting them: TabConsultFragmentTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class MyJPushReceiverTest {

    /** A push as the JPush SDK broadcasts it; the time comes in the JSON extra. */
    public static void push(String action, String message, String time) {
        Intent intent = new Intent(action);
        // Carries the app's package as its category, as the SDK's broadcasts do.
        intent.addCategory("com.tordarel.project");
        intent.putExtra(JPushInterface.EXTRA_ALERT, message);
        // The time goes into the JSON unescaped, so it must hold no quote or backslash.
        intent.putExtra(JPushInterface.EXTRA_EXTRA, "{\"add_time\":\"" + time + "\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // The broadcast is queued on the main looper; idling delivers it before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingANotificationOpensTheList() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "您的订单已签收", "2016-08-02 12:30");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());
        // Started from a receiver, outside any activity, so it needs a new task; the mask checks
        // only that flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
