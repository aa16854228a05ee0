package com.tordarel.project.ui.activity.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tordarel.project.Backend;
import com.tordarel.project.R;
import com.tordarel.project.ui.activity.main.CatalogScreens;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

import app.common.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Notifications: the server's notifications, newest first, 15 a page; opening the screen clears the unread count. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /** A signed-in member with the given notifications (the last one newest), on the notifications screen. */
    private static NotificationActivity open(String mobile, String... contents) {
        Backend.register(mobile, "secret");
        Backend.signIn(mobile, "secret");
        for (String content : contents) {
            Backend.server().sendNotification(mobile, content);
        }
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        Backend.settle();
        return activity;
    }

    private static RecyclerView list(NotificationActivity activity) {
        return CatalogScreens.rows(activity, R.id.swipe_target);
    }

    /** The text of a row, scrolled to. */
    public static String content(NotificationActivity activity, int position) {
        RecyclerView list = list(activity);
        list.scrollToPosition(position);
        View row = list(activity).getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(R.id.tv_notification_content)).getText().toString();
    }

    private static void pull(NotificationActivity activity, boolean more) {
        SwipeToLoadLayout layout = (SwipeToLoadLayout) activity.findViewById(R.id.stll_notification_refresh);
        if (more) {
            layout.setLoadingMore(true);
        } else {
            layout.setRefreshing(true);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Backend.settle();
    }

    @Test
    public void listsFifteenAPageLoadsMoreAndRefreshes() {
        String[] contents = new String[16];
        for (int i = 0; i < contents.length; i++) {
            contents[i] = "通知" + (i + 1);
        }
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "nf_count", 3);
        NotificationActivity activity = open("13700130011", contents);
        assertEquals(0, PreferenceUtil.get(activity, "nf_count", -1));
        assertEquals(15, list(activity).getAdapter().getItemCount());
        assertEquals("通知16", content(activity, 0));

        pull(activity, true);
        assertEquals(16, list(activity).getAdapter().getItemCount());
        assertEquals("通知1", content(activity, 15));
        pull(activity, true);  // past the last page: the list stays
        assertEquals(16, list(activity).getAdapter().getItemCount());

        pull(activity, false);
        assertEquals(15, list(activity).getAdapter().getItemCount());
        assertEquals("通知16", content(activity, 0));
    }

    @Test
    public void anEmptyListShowsNoNotificationsAndBackFinishes() {
        NotificationActivity activity = open("13700130012");
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("暂无通知", ((TextView) list(activity).getChildAt(0).findViewById(R.id.text_tip)).getText());

        activity.findViewById(R.id.ib_finish).performClick();
        assertTrue(activity.isFinishing());
    }
}
