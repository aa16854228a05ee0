package com.tordarel.project.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tordarel.project.ui.activity.consult.NotificationActivity;

import app.common.PreferenceUtil;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push receiver, registered in the manifest: it keeps the last notification and counts them; a tap opens the list. */
@RunWith(RobolectricTestRunner.class)
public class MyJPushReceiverTest {

    /** A push as the JPush SDK broadcasts it; the time comes in the JSON extra. */
    public static void push(String action, String message, String time) {
        Intent intent = new Intent(action);
        intent.addCategory("com.tordarel.project");
        intent.putExtra(JPushInterface.EXTRA_ALERT, message);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, "{\"add_time\":\"" + time + "\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countsNotificationsKeepsTheLastAndOpensTheList() {
        Application app = RuntimeEnvironment.getApplication();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "您的订单已发货", "2016-08-01 10:00");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "您的订单已签收", "2016-08-02 12:30");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "自定义消息", "2016-08-03 09:00");
        assertEquals(2, PreferenceUtil.getInt(app, "nf_count", 0));
        assertEquals("您的订单已签收", PreferenceUtil.getString(app, "nf_message", ""));
        assertEquals("2016-08-02 12:30", PreferenceUtil.getString(app, "nf_time", ""));

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "您的订单已签收", "2016-08-02 12:30");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
