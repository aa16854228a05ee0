/*
 * Checks the collected-goods screen against the local shop server. collected signs a member in,
 * collects goods 1 and then goods 3 through collect/add with that member's token, and opens the
 * screen. The tests read the titles the list binds, toggle edit mode and remove a row, then
 * compare the server's collects and the adapter. The other test loads past the last page and then
 * refreshes.
 */
package com.tordarel.project.ui.activity.personal;

import static com.tordarel.project.CatalogScreens.click;
import static com.tordarel.project.CatalogScreens.rows;
import static com.tordarel.project.CatalogScreens.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.ShopServer;

/** Collected goods: the member's goods from the server, latest first; edit mode; remove one. */
@RunWith(RobolectricTestRunner.class)
public class CollectGoodsActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    /** A member who collected goods 1 (海南香蕉), then 3 (赣南脐橙), on the collected-goods screen. */
    private CollectGoodsActivity collected(String mobile) {
        // The sign-in token authorises both collect calls.
        String token = Backend.signIn(mobile).token;
        Backend.call("collect/add", "_token_=" + token + "&type=goods&item_id=1");
        Backend.call("collect/add", "_token_=" + token + "&type=goods&item_id=3");
        return screens.open(CollectGoodsActivity.class, null);
    }

    private static RecyclerView list(CollectGoodsActivity activity) {
        return rows(activity, R.id.swipe_target);
    }

    private static String title(CollectGoodsActivity activity, int position) {
        return text(list(activity).getLayoutManager().findViewByPosition(position), R.id.tv_collect_goods_title);
    }

    @Test
    public void removesOneInEditMode() {
        ShopServer server = Backend.server();
        CollectGoodsActivity activity = collected("13700080011");
        // The later collected goods, 3, comes first.
        assertEquals("赣南脐橙", title(activity, 0));
        assertEquals("海南香蕉", title(activity, 1));

        // Entering edit mode relabels the button 完成.
        click(activity, R.id.tv_collect_edit);
        assertEquals("完成", text(activity.getWindow().getDecorView(), R.id.tv_collect_edit));
        // Row 1 is goods 1 (海南香蕉), so only goods 3 should remain.
        list(activity).getLayoutManager().findViewByPosition(1).findViewById(R.id.rl_collect_goods_delete)
                .performClick();
        Backend.settle();

        // The server keeps item ids as strings.
        assertEquals(Arrays.asList("3"), server.collects("13700080011", "goods"));
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("赣南脐橙", title(activity, 0));
    }

    @Test
    public void loadingPastTheLastPageKeepsTheList() {
        CollectGoodsActivity activity = collected("13700080012");
        SwipeToLoadLayout layout = (SwipeToLoadLayout) activity.findViewById(R.id.stll_collect_goods_list);
        // With only two goods there is no further page; the list must keep both rather than be
        // emptied.
        layout.setLoadingMore(true);
        Backend.settle();
        assertEquals(2, list(activity).getAdapter().getItemCount());

        // A refresh reloads the first page, with the same two goods in the same order.
        layout.setRefreshing(true);
        Backend.settle();
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("赣南脐橙", title(activity, 0));
    }
}
