/*
 * Follows a signed-in member from the pre-order list into one pre-order's detail. On the list it
 * checks the titles, deposit shares and remaining stock. On the detail it checks price, deposit
 * share, balance, shipping date, order count and comments. It then adds a spec through
 * SnapUpActivityTest's helpers and collects the goods, reading both results from the server rather
 * than the screen. The other two tests check that paging past the end and refreshing keep the same
 * two rows, and that a detail loaded from a malformed answer starts no store screen.
 */
package com.tordarel.project.ui.activity.main;

import static com.tordarel.project.CatalogScreens.rows;
import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.CatalogScreens.texts;
import static com.tordarel.project.ui.activity.main.SnapUpActivityTest.addToCart;
import static com.tordarel.project.ui.activity.main.SnapUpActivityTest.cart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** Pre-orders: the pre-sales with their deposit share; one opened, a spec into the server's cart, collected. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    @Test
    public void opensAPreOrderAddsASpecToTheCartAndCollectsIt() {
        // The cart and collect records checked below are read for this same mobile, so the member
        // must be signed in before the screens act.
        Backend.signIn("13700120021");
        OrderActivity orders = screens.open(OrderActivity.class, new Intent());
        RecyclerView list = rows(orders, R.id.swipe_target);
        assertEquals(Arrays.asList("[预购]赣南脐橙", "[预购]丹东草莓"), texts(list, R.id.tv_order_item_title));
        assertEquals(Arrays.asList("30%", "20%"), texts(list, R.id.tv_order_item_deposit_percent));
        assertEquals(Arrays.asList("剩余142箱", "剩余88箱"), texts(list, R.id.tv_order_item_sales));
        // The first row is the 赣南脐橙 pre-order; its click must carry goods "3" and spec "5" to the
        // detail screen.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("good_id"));
        assertEquals("5", next.getStringExtra("spec_id"));

        OrderDetailActivity detail = screens.open(OrderDetailActivity.class, next);
        View screen = detail.getWindow().getDecorView();
        assertEquals("35.00", text(screen, R.id.tv_order_detail_price));
        assertEquals("30%", text(screen, R.id.tv_order_deltails_percent));
        // The balance follows from price and deposit share: 35.00 × (1 − 0.30) = 24.50.
        assertEquals("24.50RMB", text(screen, R.id.tv_order_deltails_residual));
        assertEquals("2030-11-10", text(screen, R.id.tv_order_deltails_shpping));
        assertEquals("58人已订购", text(screen, R.id.tv_order_detail_salse));
        detail.findViewById(R.id.ll_order_deltails_evaluate).performClick();
        assertEquals(Arrays.asList("138****3333"), texts(rows(detail, R.id.rlv_goods_deltails_comment), R.id.tv_comment_mobile));

        detail.findViewById(R.id.rl_order_deltails_type).performClick();
        // Popup row 0 holds spec 4, not the pre-order's own spec 5, so the server's cart shows "4
        // x2".
        addToCart(0);
        assertEquals(Arrays.asList("4 x2"), cart("13700120021"));

        detail.findViewById(R.id.ll_order_deltails_collect).performClick();
        Backend.settle();
        assertEquals(Arrays.asList("3"), Backend.server().collects("13700120021", "goods"));
    }

    @Test
    public void keepsTheListPastTheLastPageAndAfterARefresh() {
        OrderActivity orders = screens.open(OrderActivity.class, new Intent());
        SwipeToLoadLayout layout = (SwipeToLoadLayout) orders.findViewById(R.id.stll_order);
        // Asking for another page while both pre-orders are already listed must leave the count at
        // 2, with no rows duplicated or dropped.
        layout.setLoadingMore(true);
        Backend.settle();
        assertEquals(2, rows(orders, R.id.swipe_target).getAdapter().getItemCount());
        // A refresh must replace the rows, not append to them: the same two titles come back in
        // the same order.
        layout.setRefreshing(true);
        Backend.settle();
        assertEquals(Arrays.asList("[预购]赣南脐橙", "[预购]丹东草莓"),
                texts(rows(orders, R.id.swipe_target), R.id.tv_order_item_title));
    }

    @Test
    public void aDetailThatFailedToLoadOpensNoStore() {
        // Malformed answers are switched on only for this test; the finally block switches them
        // off even when an assertion fails, so later calls get normal answers.
        Backend.server().answerMalformed(true);
        try {
            OrderDetailActivity detail = screens.open(OrderDetailActivity.class,
                    new Intent().putExtra("good_id", "3").putExtra("spec_id", "5"));
            detail.findViewById(R.id.ll_order_deltails_store).performClick();
            // With no store loaded, tapping the store row must start no activity.
            assertNull(shadowOf(detail).getNextStartedActivity());
        } finally {
            Backend.server().answerMalformed(false);
        }
    }
}
