/*
 * Notifications are seeded on the server for a signed-in member before the list opens, so the last
 * content passed is the newest and shows on top. pull sets the SwipeToLoadLayout to loading more
 * or refreshing, then settles the backend so that page's request has answered before the test
 * counts rows. content scrolls a row into place before reading it, because only laid-out rows have
 * views.
 */
package com.tordarel.project.ui.activity.consult;

import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.CatalogScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Notifications: the server's, newest first, 15 a page. (The unread count it clears: TabConsultFragmentTest.) */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    /** A signed-in member with the given notifications (the last one newest), on the notifications screen. */
    private NotificationActivity open(String mobile, String... contents) {
        Backend.signIn(mobile);
        for (String content : contents) {
            Backend.server().sendNotification(mobile, content);
        }
        return screens.open(NotificationActivity.class, null);
    }

    private static RecyclerView list(NotificationActivity activity) {
        return CatalogScreens.rows(activity, R.id.swipe_target);
    }

    /** The text of a row, scrolled to. */
    private static String content(NotificationActivity activity, int position) {
        RecyclerView list = list(activity);
        // findViewByPosition returns null for a position not laid out, so a row such as position
        // 15 is scrolled to first.
        list.scrollToPosition(position);
        View row = list(activity).getLayoutManager().findViewByPosition(position);
        return text(row, R.id.tv_notification_content);
    }

    private static void pull(NotificationActivity activity, boolean more) {
        SwipeToLoadLayout layout = (SwipeToLoadLayout) activity.findViewById(R.id.stll_notification_refresh);
        if (more) {
            layout.setLoadingMore(true);
        } else {
            layout.setRefreshing(true);
        }
        Backend.settle();
    }

    @Test
    public void listsFifteenAPageLoadsMoreAndRefreshes() {
        // Sixteen notifications are one more than a page: the first page shows 15 and the next
        // page adds 1.
        String[] contents = new String[16];
        for (int i = 0; i < contents.length; i++) {
            contents[i] = "通知" + (i + 1);
        }
        NotificationActivity activity = open("13700130011", contents);
        assertEquals(15, list(activity).getAdapter().getItemCount());
        // "通知16" was sent last, so it is the newest and sits first.
        assertEquals("通知16", content(activity, 0));

        pull(activity, true);
        assertEquals(16, list(activity).getAdapter().getItemCount());
        // The second page's only row is the oldest, "通知1", at position 15.
        assertEquals("通知1", content(activity, 15));
        pull(activity, true);  // past the last page: the list stays
        assertEquals(16, list(activity).getAdapter().getItemCount());

        // A refresh goes back to the first page alone, so the count drops from 16 to 15.
        pull(activity, false);
        assertEquals(15, list(activity).getAdapter().getItemCount());
        assertEquals("通知16", content(activity, 0));
    }

    /** Signed out elsewhere: the refresh is refused (请先登录), and the rows it cleared are no longer shown. */
    @Test
    public void aRefusedRefreshShowsNoOldRows() {
        NotificationActivity activity = open("13700130013", "通知1", "通知2");
        RecyclerView shown = (RecyclerView) activity.findViewById(R.id.swipe_target);  // as the screen lays it out
        assertEquals(Arrays.asList("通知2", "通知1"), texts(shown, R.id.tv_notification_content));

        // Logging out with the member's token ends that session on the server, so the next refresh
        // is refused.
        Backend.call("index/logout", "_token_=" + Backend.server().member("13700130013").token);
        pull(activity, false);
        // shown is the view the screen itself draws, so this reads the rows on screen, not only
        // the adapter's data.
        assertEquals(Collections.emptyList(), texts(shown, R.id.tv_notification_content));
        assertEquals("暂无通知", text(shown.getChildAt(0), R.id.text_tip));
    }

    @Test
    public void anEmptyListShowsNoNotificationsAndBackFinishes() {
        NotificationActivity activity = open("13700130012");
        // An empty list still has one adapter item, the tip row, so the count is 1, not 0.
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("暂无通知", text(list(activity).getChildAt(0), R.id.text_tip));

        activity.findViewById(R.id.ib_finish).performClick();
        assertTrue(activity.isFinishing());
    }
}
