/*
 * Covers the flash-sale list and detail screens, and provides the addToCart and cart helpers that
 * OrderActivityTest also uses. The first test opens the 赣南脐橙 sale and checks its price, old price,
 * end time and sold share, both as text and as progress. It then adds two specs to the member's
 * cart and finds that a sold-out sale refuses to add. The other tests check that recycled rows
 * show each sale's own button text, that a refresh empties the list until the held answer is
 * released, and that a detail loaded from a malformed answer starts no store screen.
 */
package com.tordarel.project.ui.activity.main;

import static com.tordarel.project.CatalogScreens.rows;
import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.CatalogScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

import net.rentarex.RequestManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.ShopServer;

/** Flash sales: the sales with their sold share; one opened, its spec popup, a spec into the server's cart. */
@RunWith(RobolectricTestRunner.class)
public class SnapUpActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    /** Chooses a spec in the spec popup, one more than one, and adds it to the cart. */
    static void addToCart(int spec) {
        // Works on the most recent popup window, so callers must call it right after the click
        // that opens the spec popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        rows(popup, R.id.rlv_goods_deltails_type, 1280).getChildAt(spec).performClick();
        popup.findViewById(R.id.bt_add_and_sub_add).performClick();
        popup.findViewById(R.id.bt_goods_deltails_add_cart).performClick();
        Backend.settle();
        // Every call expects the success toast, so an add the app refuses fails inside this helper
        // rather than in the caller.
        assertEquals("成功加入购物车", ShadowToast.getTextOfLatestToast());
    }

    /** The member's cart on the server: spec and quantity of each row. */
    static List<String> cart(String mobile) {
        // Each server row becomes "spec xquantity", in the server's order, so a whole cart can be
        // compared with one list; for example, spec 5 with quantity 2 gives "5 x2".
        List<String> rows = new java.util.ArrayList<>();
        for (ShopServer.CartGoods row : Backend.server().cart(mobile)) {
            rows.add(row.spec_id + " x" + row.quantity);
        }
        return rows;
    }

    @Test
    public void opensAFlashSaleAndAddsASpecToTheCart() {
        Backend.signIn("13700120011");
        SnapUpActivity sales = screens.open(SnapUpActivity.class, new Intent());
        RecyclerView list = rows(sales, R.id.swipe_target);
        assertEquals(Arrays.asList("海南香蕉", "赣南脐橙", "台农芒果", "丹东草莓"), texts(list, R.id.tv_snap_up_title));
        assertEquals(Arrays.asList("已出售100%", "已出售45%", "已出售40%", "已出售25%"), texts(list, R.id.tv_snap_up_percent));
        // Row 1 is the 赣南脐橙 sale; its click must carry goods "3" and spec "4".
        list.getChildAt(1).performClick();
        Intent next = shadowOf(sales).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("good_id"));
        assertEquals("4", next.getStringExtra("spec_id"));

        SnapUpDetailActivity detail = screens.open(SnapUpDetailActivity.class, next);
        View screen = detail.getWindow().getDecorView();
        assertEquals("24.80", text(screen, R.id.tv_snap_up_detail_price));
        assertEquals("29.80RMB", text(screen, R.id.snap_up_detail_old_price));
        assertEquals("2030-06-18 22:00", text(screen, R.id.tv_snap_up_detail_end_time));
        assertEquals("已售出45%", text(screen, R.id.tv_snap_up_sell));
        // The progress bar must carry the same 45 as the sold-share text.
        assertEquals(45, ((ProgressBar) detail.findViewById(R.id.pb_snap_up_percent)).getProgress());
        detail.findViewById(R.id.ll_snap_up_deltails_evaluate).performClick();
        assertEquals(Arrays.asList("138****3333"), texts(rows(detail, R.id.rlv_goods_deltails_comment), R.id.tv_comment_mobile));

        detail.findViewById(R.id.rl_snap_up_deltails_type).performClick();
        // Popup row 1 is spec 5. After the add, the detail's spec label shows that spec's name,
        // 大果, and the server's cart holds "5 x2".
        addToCart(1);
        assertEquals("大果", text(screen, R.id.tv_snap_up_deltails_type1_content));
        assertEquals(Arrays.asList("5 x2"), cart("13700120011"));
        detail.findViewById(R.id.rl_snap_up_deltails_type).performClick();
        addToCart(0);  // the sale's own spec: at the sale's price
        // get(1) is the second cart row, the one just added with popup row 0.
        assertEquals("24.80", Backend.server().cart("13700120011").get(1).price);

        list.getChildAt(0).performClick();  // 海南香蕉's sale is sold out
        SnapUpDetailActivity soldOut = screens.open(SnapUpDetailActivity.class, shadowOf(sales).getNextStartedActivity());
        soldOut.findViewById(R.id.tv_snap_up_deltails_add_cart).performClick();
        Backend.settle();
        assertEquals("该抢购已售完", ShadowToast.getTextOfLatestToast());
        // The refused add must leave the cart at the two rows added earlier.
        assertEquals(2, Backend.server().cart("13700120011").size());
    }

    @Test
    public void recycledRowsShowTheirOwnSoldOutState() {
        SnapUpActivity sales = screens.open(SnapUpActivity.class, new Intent());
        RecyclerView list = rows(sales, R.id.swipe_target);
        list.setItemViewCacheSize(0);  // a row scrolled out goes straight back to be bound to another sale
        // The first row's height is the scroll step, so each scrollBy moves one sale out of view.
        // Four steps visit all four sales in the top row.
        int height = list.getChildAt(0).getHeight();
        for (int i = 0; i < 4; i++) {
            View row = rows(sales.getWindow().getDecorView(), R.id.swipe_target, height).getChildAt(0);
            // Only the sold-out 海南香蕉 sale shows 已售完. Every other sale must show 马上抢, even when its
            // row view was last bound to the sold-out sale.
            assertEquals(text(row, R.id.tv_snap_up_title).equals("海南香蕉") ? "已售完" : "马上抢",
                    text(row, R.id.tv_snap_up_go));
            list.scrollBy(0, height);
        }
    }

    @Test
    public void noSaleIsLeftToTapWhileARefreshLoads() {
        SnapUpActivity sales = screens.open(SnapUpActivity.class, new Intent());
        RequestManager.getQueue().stop();  // the answer is held back
        ((SwipeToLoadLayout) sales.findViewById(R.id.stll_snap_up)).setRefreshing(true);
        // Idling the main looper runs the refresh's UI work while the request is still held back,
        // so the list must already be empty and nothing can be tapped.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) sales.findViewById(R.id.swipe_target)).getChildCount());

        // Restarting the queue lets the held answer through; the same four sales then return in
        // the same order.
        RequestManager.getQueue().start();
        Backend.settle();
        assertEquals(Arrays.asList("海南香蕉", "赣南脐橙", "台农芒果", "丹东草莓"),
                texts(rows(sales, R.id.swipe_target), R.id.tv_snap_up_title));
    }

    @Test
    public void aDetailThatFailedToLoadOpensNoStore() {
        // The finally block switches malformed answers off even if an assertion fails, so later
        // calls get normal answers.
        Backend.server().answerMalformed(true);
        try {
            SnapUpDetailActivity detail = screens.open(SnapUpDetailActivity.class,
                    new Intent().putExtra("good_id", "3").putExtra("spec_id", "4"));
            detail.findViewById(R.id.ll_snap_up_deltails_store).performClick();
            assertNull(shadowOf(detail).getNextStartedActivity());
        } finally {
            Backend.server().answerMalformed(false);
        }
    }
}
