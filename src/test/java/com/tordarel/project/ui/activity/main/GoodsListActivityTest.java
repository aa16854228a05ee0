/*
 * Opens the goods list for category "1" and drives its SwipeToLoadLayout, checking the adapter's
 * item count after the backend settles. The second test stops the request queue so a refresh stays
 * in flight, shows that the rows are already cleared and that a tap then opens nothing, and
 * restarts the queue to let the held answer arrive.
 */
package com.tordarel.project.ui.activity.main;

import static com.tordarel.project.CatalogScreens.rows;
import static com.tordarel.project.CatalogScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

import net.rentarex.RequestManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The goods list's pages and its refresh. (By category and sorted: ClassifyTabPresenterTest.) */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    @Test
    public void keepsTheListPastTheLastPage() {
        // Category "1" has four goods, all on the first page, so loading more leaves four.
        GoodsListActivity list = screens.open(GoodsListActivity.class, new Intent().putExtra("cate_id", "1"));
        ((SwipeToLoadLayout) list.findViewById(R.id.stll_goods_list)).setLoadingMore(true);
        Backend.settle();
        assertEquals(4, rows(list, R.id.swipe_target).getAdapter().getItemCount());
    }

    @Test
    public void aRowTappedWhileARefreshLoadsOpensNothing() {
        GoodsListActivity list = screens.open(GoodsListActivity.class, new Intent().putExtra("cate_id", "1"));
        RequestManager.getQueue().stop();  // the answer is held back
        ((SwipeToLoadLayout) list.findViewById(R.id.stll_goods_list)).setRefreshing(true);
        // Only main-looper work runs here; the held request cannot answer while the queue is
        // stopped.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView shown = (RecyclerView) list.findViewById(R.id.swipe_target);
        // No goods titles while the refresh is pending, yet a child row exists to tap.
        assertEquals(Arrays.asList(), texts(shown, R.id.tv_goods_list_title));
        shown.getChildAt(0).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());

        // Restarting the queue sends the held request, and settle lets the four goods return.
        RequestManager.getQueue().start();
        Backend.settle();
        assertEquals(4, rows(list, R.id.swipe_target).getAdapter().getItemCount());
    }
}
