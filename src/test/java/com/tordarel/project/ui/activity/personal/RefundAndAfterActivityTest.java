/*
 * Robolectric tests of RefundAndAfterActivity against Backend's ShopServer. refunded seeds a
 * member with shipped orders, asks for a refund of goods 3 on each, and adds one more shipped
 * order left unrefunded, so the screen must list only the refunded ones. Each test opens the
 * screen through the CatalogScreens rule and reads the RecyclerView under R.id.swipe_target. One
 * test checks a single row's store, status, item count and second goods line; the other checks
 * paging, where eleven refunded orders fill a first page of ten and loading more brings the
 * eleventh.
 */
package com.tordarel.project.ui.activity.personal;

import static com.tordarel.project.CatalogScreens.rows;
import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.ui.activity.personal.IndentActivityTest.member;
import static com.tordarel.project.ui.activity.personal.IndentActivityTest.shipped;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShopServer;

/** Refunds and after-sale: the member's orders with a refunded goods, ten a page. */
@RunWith(RobolectricTestRunner.class)
public class RefundAndAfterActivityTest {

    /** Shipped orders of which the member asked a refund of the orange (goods 3). */
    private static void refunded(String mobile, int count) {
        // The member must exist before shipped(...) and member(mobile).token are used below.
        member(mobile);
        for (int i = 0; i < count; i++) {
            ShopServer.Order order = shipped(mobile);
            // Each refund request names the order and goods 3 and uses the member's current server
            // token, so count refunded orders result.
            Backend.call("order/refund", "_token_=" + Backend.server().member(mobile).token + "&order_id="
                    + order.order_id + "&goods_id=3");
        }
        // With count 1 the server holds two shipped orders while the list must show one, which
        // proves that unrefunded orders are left off.
        shipped(mobile);  // not refunded
    }

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    private RefundAndAfterActivity open() {
        return screens.open(RefundAndAfterActivity.class, null);
    }

    private static RecyclerView list(RefundAndAfterActivity activity) {
        return rows(activity, R.id.swipe_target);
    }

    @Test
    public void showsTheRefundedOrder() {
        refunded("13700100041", 1);
        RefundAndAfterActivity activity = open();
        assertEquals(1, list(activity).getAdapter().getItemCount());
        View row = list(activity).getLayoutManager().findViewByPosition(0);
        assertEquals("鲜果园", text(row, R.id.tv_refund_and_after_store_name));
        assertEquals("退款中", text(row, R.id.tv_refund_and_after_status));
        assertEquals("共3件商品", text(row, R.id.tv_item_refund_and_after_count));
        // The content container holds one child view per goods, so the orange, read at index 1,
        // must be the order's second goods.
        View orange = ((ViewGroup) row.findViewById(R.id.ll_refund_and_after_centent)).getChildAt(1);
        assertEquals("赣南脐橙", text(orange, R.id.tv_indent_child_title));
    }

    @Test
    public void loadingMoreAppendsTheNextPage() {
        refunded("13700100042", 11);
        RefundAndAfterActivity activity = open();
        // Eleven refunded orders at ten a page: the first load shows 10.
        assertEquals(10, list(activity).getAdapter().getItemCount());

        ((SwipeToLoadLayout) activity.findViewById(R.id.stll_refund_and_after)).setLoadingMore(true);
        // Settling before the count lets the next page reach the adapter, which must then hold 10
        // + 1 = 11 rows, appended rather than replacing the first page.
        Backend.settle();
        assertEquals(11, list(activity).getAdapter().getItemCount());
    }
}
