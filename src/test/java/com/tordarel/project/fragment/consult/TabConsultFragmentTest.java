/*
 * Robolectric tests of the main screen's consult tab, driven through CatalogScreens, which opens
 * screens and waits for their Volley requests, and Backend, which runs the shop server once for
 * the whole run and signs members in, chat included. A test either stays logged out or signs a
 * member in before the main screen is built. Each test uses its own mobile number, so members it
 * registers on the shared server stay apart. Conversations come from messages put straight into
 * the chat client, and notifications from the push receiver's helper. The delayed list reload is
 * run by idling the main looper for two seconds.
 */
package com.tordarel.project.fragment.consult;

import static com.tordarel.project.CatalogScreens.click;
import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.CatalogScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.fragment.base.FragmentTabHost;
import com.tordarel.project.receiver.MyJPushReceiverTest;
import com.tordarel.project.ui.activity.consult.ChatActivity;
import com.tordarel.project.ui.activity.consult.NotificationActivity;
import com.tordarel.project.ui.activity.main.MainActivity;
import com.tordarel.project.ui.activity.personal.AccountManagementActivity;
import com.tordarel.project.ui.activity.personal.LoginActivity;
import com.tordarel.project.ui.activity.personal.RegisterActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Rule;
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

    /**
     * The rule destroys only the screens opened through it. The screen the last-but-one test
     * builds by hand is not among them.
     */
    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    /** The main screen switched to one of its tabs (2: consult, 4: personal). */
    private static void tab(MainActivity main, int index) {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        // A tab switch can send requests, and settling waits until the Volley queue is empty while
        // running the main looper's deliveries.
        Backend.settle();
    }

    /**
     * Opens the main screen with no intent, then switches to the consult tab at index 2.
     */
    private MainActivity showTab() {
        MainActivity main = screens.open(MainActivity.class, null);
        tab(main, 2);
        return main;
    }

    /**
     * Null when the current layout lacks the view: the logged-out panel has no list. isShown also
     * needs every ancestor to be visible.
     */
    private static boolean shown(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    private static ListView list(MainActivity activity) {
        return (ListView) activity.findViewById(R.id.list_ease_conversation);
    }

    /** A row's title: the notifications row's name, or a conversation's peer. */
    private static String row(MainActivity activity, int position) {
        // With a null convertView the adapter builds a fresh row on each call, so reading it
        // doesn't depend on layout. Row 0 is the notifications header and reads R.id.name; each
        // later row reads android.R.id.title.
        View row = list(activity).getAdapter().getView(position, null, list(activity));
        return text(row, position == 0 ? R.id.name : android.R.id.title);
    }

    private static Intent tap(MainActivity activity, int position) {
        ListView list = list(activity);
        // The clicked row's id is its position. The returned intent is null when the click started
        // nothing.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Pulls the conversation list down to refresh it (the list reloads two seconds later). */
    private static void pull(MainActivity activity) {
        View layout = activity.findViewById(R.id.swipe_refresh);
        // Every event shares the time t. The sixteen moves go from 150 to 900 in 50-pixel steps, a
        // drag of 800 pixels below the touch-down point.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 900; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    /** The notifications row. */
    private static View header(MainActivity activity) {
        return list(activity).getAdapter().getView(0, null, list(activity));
    }

    @Test
    public void loggedOutShowsThePanelThenTheListAfterLogIn() {
        MainActivity activity = showTab();
        assertTrue(shown(activity, R.id.bt_consult_no_login_login));
        assertNull(list(activity));

        activity.findViewById(R.id.bt_consult_no_login_register).performClick();
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("register", register.getAction());

        activity.findViewById(R.id.bt_consult_no_login_login).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The member must exist on the server before the login screen submits. The login intent
        // comes from the main screen's click, so the screen is opened as the app would open it.
        Backend.register("13700130021", "secret");
        LoginActivity login = screens.open(LoginActivity.class, next);
        type(login, R.id.et_login_user, "13700130021");
        type(login, R.id.et_login_password, "secret");
        click(login, R.id.ib_login_commit);
        assertTrue(login.isFinishing());
        // Pausing and resuming the main screen is how the tab notices the new login.
        screens.back(activity);
        assertTrue(shown(activity, R.id.list_ease_conversation));
        assertFalse(shown(activity, R.id.bt_consult_no_login_login));
        // The header row is there even when no conversation exists yet.
        assertEquals("通知", row(activity, 0));
    }

    @Test
    public void showsThePanelAgainAfterALogOutElsewhere() {
        // Signing in first means the main screen is built already logged in.
        Backend.signIn("13700130022");
        MainActivity activity = showTab();
        assertTrue(shown(activity, R.id.list_ease_conversation));

        tab(activity, 4);
        activity.findViewById(R.id.bt_personal_account_management).performClick();
        AccountManagementActivity account = screens.open(AccountManagementActivity.class,
                shadowOf(activity).getNextStartedActivity());
        click(account, R.id.bt_account_exit);
        // After the exit clears the login, the main screen resumes, and switching back to tab 2
        // re-shows the consult tab.
        screens.back(activity);
        tab(activity, 2);
        assertTrue(shown(activity, R.id.bt_consult_no_login_login));
        assertFalse(shown(activity, R.id.list_ease_conversation));
    }

    @Test
    public void listsConversationsNewestFirstRefreshesOnPullAndOpensTheChat() {
        Backend.signIn("13700130023");
        String me = EMClient.getInstance().getCurrentUser();
        // store_b's message arrives after store_a's, so it is newer. The three rows are the header
        // plus two conversations.
        EMClient.getInstance().chatManager().receiveMessage("store_a", me, "您好");
        EMClient.getInstance().chatManager().receiveMessage("store_b", me, "在吗");
        MainActivity activity = showTab();
        assertEquals(3, list(activity).getAdapter().getCount());
        assertEquals("store_b", row(activity, 1));
        assertEquals("store_a", row(activity, 2));

        // store_c arrives after the list has loaded. It appears only after the pull and the
        // two-second idle, at row 1 with 4 rows in all.
        EMClient.getInstance().chatManager().receiveMessage("store_c", me, "新品上架");
        pull(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(4, list(activity).getAdapter().getCount());
        assertEquals("store_c", row(activity, 1));

        // The rows are now header, store_c, store_b, store_a, so position 2 opens store_b's chat.
        // Its first message is therefore "在吗".
        ChatActivity chat = screens.open(ChatActivity.class, tap(activity, 2));
        assertFalse(chat.isFinishing());
        ListView messages = (ListView) chat.findViewById(android.R.id.list);
        assertEquals("在吗", ((EMMessage) messages.getAdapter().getItem(0)).getText());
        chat.findViewById(android.R.id.button2).performClick();  // no store known: the shop button opens none
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    /** The main screen closed within two seconds of a pull: the pending reload is dropped, not run on the gone tab. */
    @Test
    public void closingRightAfterAPullReloadsNothingLater() {
        Backend.signIn("13700130025");
        // Built by hand so the test can destroy the screen itself before the delayed reload falls
        // due. The test passes if the idle at 550 throws nothing.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tab(main.get(), 2);
        pull(main.get());
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The receiver keeps the last notification and counts them (custom messages aside); opening them clears it. */
    @Test
    public void pushesRaiseTheCountAndOpeningNotificationsClearsIt() {
        // Fetching the server first makes sure it is started. sendNotification's record supplies
        // the add_time the push carries, so the header's time can be checked against it.
        ShopServer server = Backend.server();
        Backend.signIn("13700130024");
        MainActivity activity = showTab();
        assertEquals(View.INVISIBLE, header(activity).findViewById(R.id.unread_msg_number).getVisibility());

        String time = null;
        for (String message : new String[]{"您的订单已发货", "您的订单已签收"}) {
            time = server.sendNotification("13700130024", message).get("add_time").getAsString();
            MyJPushReceiverTest.push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, message, time);
        }
        // The custom message leaves the count at 2 and does not replace the last notification's
        // text, even though it comes after the other two.
        MyJPushReceiverTest.push(JPushInterface.ACTION_MESSAGE_RECEIVED, "自定义消息", "2016-08-03 09:00");
        assertEquals("2", text(header(activity), R.id.unread_msg_number));
        assertEquals("您的订单已签收", text(header(activity), R.id.message));
        assertEquals(time, text(header(activity), R.id.time));

        // Tapping the header opens the notifications screen. Coming back from it hides the badge
        // again.
        Intent open = tap(activity, 0);
        assertEquals(NotificationActivity.class.getName(), open.getComponent().getClassName());
        screens.open(NotificationActivity.class, open);
        screens.back(activity);
        assertEquals(View.INVISIBLE, header(activity).findViewById(R.id.unread_msg_number).getVisibility());
    }
}
