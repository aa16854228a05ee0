package com.tordarel.project.fragment.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.tordarel.project.Backend;
import com.tordarel.project.R;
import com.tordarel.project.receiver.MyJPushReceiverTest;
import com.tordarel.project.ui.activity.consult.ChatActivity;
import com.tordarel.project.ui.activity.consult.NotificationActivity;
import com.tordarel.project.ui.activity.consult.NotificationActivityTest;
import com.tordarel.project.ui.activity.personal.LoginActivity;
import com.tordarel.project.ui.activity.personal.RegisterActivity;

import app.common.PreferenceUtil;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.ShopServer;

/** The consult tab: the login panel or the conversation list, with the notifications row the push receiver keeps. */
@RunWith(RobolectricTestRunner.class)
public class TabConsultFragmentTest {

    private ActivityController<AppCompatActivity> controller;
    private TabConsultFragment tab;

    /** The fragments leave EventBus, as when the main screen closes, so the next test's events reach only its own. */
    @After
    public void leave() {
        controller.destroy();
    }

    /** The consult tab in a plain activity, as the main screen's tab host shows it. */
    private AppCompatActivity showTab() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        tab = new TabConsultFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        controller.get().getSupportFragmentManager().executePendingTransactions();
        return controller.get();
    }

    /** Comes back to the tab from another screen. */
    private void back() {
        controller.pause().resume();
        controller.get().getSupportFragmentManager().executePendingTransactions();
    }

    private static boolean shown(AppCompatActivity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** Logs the member in on the login screen the intent opens (password log-in, then the chat server). */
    private static void logIn(Intent intent, String mobile) {
        Backend.register(mobile, "secret");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_login_user)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret");
        login.findViewById(R.id.ib_login_commit).performClick();
        Backend.settle();
        assertTrue(login.isFinishing());
    }

    private static ListView list(AppCompatActivity activity) {
        return (ListView) activity.findViewById(R.id.list_ease_conversation);
    }

    /** A row's title: the notifications row's name, or a conversation's peer. */
    private static String row(AppCompatActivity activity, int position) {
        View row = list(activity).getAdapter().getView(position, null, list(activity));
        TextView title = (TextView) row.findViewById(position == 0 ? R.id.name : android.R.id.title);
        return title.getText().toString();
    }

    private static Intent click(AppCompatActivity activity, int position) {
        ListView list = list(activity);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A view of the notifications row. */
    private static View header(AppCompatActivity activity, int id) {
        return list(activity).getAdapter().getView(0, null, list(activity)).findViewById(id);
    }

    @Test
    public void loggedOutShowsThePanelThenTheListAfterLogIn() {
        AppCompatActivity activity = showTab();
        assertTrue(shown(activity, R.id.bt_consult_no_login_login));
        assertNull(list(activity));

        activity.findViewById(R.id.bt_consult_no_login_register).performClick();
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("register", register.getAction());

        activity.findViewById(R.id.bt_consult_no_login_login).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        logIn(login, "13700130021");
        back();
        assertTrue(shown(activity, R.id.list_ease_conversation));
        assertFalse(shown(activity, R.id.bt_consult_no_login_login));
        assertEquals("通知", row(activity, 0));
    }

    @Test
    public void showsThePanelAgainAfterALogOutElsewhere() {
        Backend.register("13700130022", "secret");
        Backend.signIn("13700130022", "secret");
        AppCompatActivity activity = showTab();
        assertTrue(shown(activity, R.id.list_ease_conversation));

        activity.getSupportFragmentManager().beginTransaction().hide(tab).commit();  // another tab, where one logs out
        activity.getSupportFragmentManager().executePendingTransactions();
        PreferenceUtil.put(activity, "ISlOGIN", false);
        activity.getSupportFragmentManager().beginTransaction().show(tab).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(activity, R.id.bt_consult_no_login_login));
        assertFalse(shown(activity, R.id.list_ease_conversation));
    }

    @Test
    public void listsConversationsNewestFirstRefreshesOnPullAndOpensTheChat() {
        logIn(new Intent(), "13700130023");
        String me = EMClient.getInstance().getCurrentUser();
        EMClient.getInstance().chatManager().receiveMessage("store_a", me, "您好");
        EMClient.getInstance().chatManager().receiveMessage("store_b", me, "在吗");
        AppCompatActivity activity = showTab();
        assertEquals(3, list(activity).getAdapter().getCount());
        assertEquals("store_b", row(activity, 1));
        assertEquals("store_a", row(activity, 2));

        EMClient.getInstance().chatManager().receiveMessage("store_c", me, "新品上架");
        View layout = activity.findViewById(R.id.swipe_refresh);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 900; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(4, list(activity).getAdapter().getCount());
        assertEquals("store_c", row(activity, 1));

        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, click(activity, 2)).setup();
        assertFalse(chat.get().isFinishing());
        ListView messages = (ListView) chat.get().findViewById(android.R.id.list);
        assertEquals("在吗", ((EMMessage) messages.getAdapter().getItem(0)).getText());
        chat.get().findViewById(android.R.id.button2).performClick();  // no store known: the shop button opens none
        assertNull(shadowOf(chat.get()).getNextStartedActivity());
        chat.destroy();
    }

    @Test
    public void aPushRaisesTheCountAndOpeningNotificationsClearsIt() {
        ShopServer server = Backend.server();
        logIn(new Intent(), "13700130024");
        AppCompatActivity activity = showTab();
        assertEquals(View.INVISIBLE, header(activity, R.id.unread_msg_number).getVisibility());

        String time = server.sendNotification("13700130024", "您的订单已发货").get("add_time").getAsString();
        MyJPushReceiverTest.push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "您的订单已发货", time);
        assertEquals("1", ((TextView) header(activity, R.id.unread_msg_number)).getText().toString());
        assertEquals("您的订单已发货", ((TextView) header(activity, R.id.message)).getText().toString());
        assertEquals(time, ((TextView) header(activity, R.id.time)).getText().toString());

        Intent open = click(activity, 0);
        assertEquals(NotificationActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<NotificationActivity> notifications = Robolectric.buildActivity(NotificationActivity.class,
                open).setup();
        Backend.settle();
        assertEquals("您的订单已发货", NotificationActivityTest.content(notifications.get(), 0));
        notifications.destroy();
        back();
        assertEquals(View.INVISIBLE, header(activity, R.id.unread_msg_number).getVisibility());
    }
}
