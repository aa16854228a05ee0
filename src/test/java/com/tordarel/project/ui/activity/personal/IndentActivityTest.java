/*
 * Exercises the member's order list screen. Static helpers sign a member in and build orders
 * through the same server calls the app makes (cart/addGoods, cart/createOrder,
 * order/confirmGoods), then move those orders on to shipment, receipt or cancellation. Each test
 * opens IndentActivity with an Intent action that picks the starting tab. It reaches the five tab
 * pages through the pager's fragments and reaches rows through each list's layout manager.
 * IndentDetailsActivityTest reuses member, order and shipped, so its assertions rely on the order
 * made here: store 1, two bananas and an orange.
 */
package com.tordarel.project.ui.activity.personal;

import static com.tordarel.project.CatalogScreens.rows;
import static com.tordarel.project.CatalogScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.ui.activity.main.PayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.ShopServer;

/** My orders: the five tabs over the member's orders, the row buttons by status, ten a page. */
@RunWith(RobolectricTestRunner.class)
public class IndentActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    /** A signed-in member with an address. */
    public static void member(String mobile) {
        Backend.signIn(mobile);
        Backend.address(mobile, "张三");
    }

    /**
     * An order of store 1 made at checkout: two bananas (goods 1) and an orange (goods 3), paid online ("1": awaiting
     * payment) or on delivery ("2": awaiting shipment).
     */
    public static ShopServer.Order order(String mobile, String payMethod) {
        ShopServer server = Backend.server();
        String token = server.member(mobile).token;
        // Adds goods 1 with spec 2 at quantity 2, then goods 3 with spec 4 at quantity 1. The cart
        // rows this leaves are gathered below.
        Backend.call("cart/addGoods", "_token_=" + token + "&goods_id=1&spec_id=2&quantity=2");
        Backend.call("cart/addGoods", "_token_=" + token + "&goods_id=3&spec_id=4&quantity=1");
        List<String> recIds = new ArrayList<>();
        // This gathers all rows the server holds in the member's cart, not only the two just
        // added, and all of them go into the order.
        for (ShopServer.CartGoods row : server.cart(mobile)) {
            recIds.add(row.rec_id);
        }
        // Builds one store entry with comma-joined rec_ids, ship method 2 and the chosen pay
        // method. For rec_ids 7 and 8 and pay method 1 it reads
        // [{"store_id":"1","rec_ids":"7,8","ship_method":"2","pay_method":"1"}].
        String info = "[{\"store_id\":\"1\",\"rec_ids\":\"" + String.join(",", recIds)
                + "\",\"ship_method\":\"2\",\"pay_method\":\"" + payMethod + "\"}]";
        // The JSON is passed through Backend.encode because it travels as a single form field. The
        // member's first address is the one used.
        Backend.call("cart/createOrder", "_token_=" + token + "&addr_id=" + server.addresses(mobile).get(0).addr_id
                + "&order_info=" + Backend.encode(info));
        List<ShopServer.Order> orders = server.orders(mobile);
        // The order just created is taken to be the last of the member's orders.
        return orders.get(orders.size() - 1);
    }

    /** An order the shop has shipped. */
    public static ShopServer.Order shipped(String mobile) {
        ShopServer.Order order = order(mobile, "2");
        Backend.server().orderShipped(order.order_sn);
        return order;
    }

    /** An order whose receipt the member has confirmed: to be rated. */
    public static ShopServer.Order finished(String mobile) {
        ShopServer.Order order = shipped(mobile);
        Backend.call("order/confirmGoods", "_token_=" + Backend.server().member(mobile).token + "&order_id=" + order.order_id);
        return order;
    }

    /** A pre-order awaiting its deposit (12): the server's checkout makes none, so its status is set as the shop's would be. */
    private static ShopServer.Order awaitingDeposit(String mobile) {
        ShopServer.Order order = order(mobile, "1");
        // The status is written straight onto the server's order object, so later reads by the
        // server and by the screen see 12 without any server call.
        order.status = 12;
        return order;
    }

    private IndentActivity open(String action) {
        return screens.open(IndentActivity.class, new Intent(action));
    }

    /** A tab's list, laid out whole. */
    static RecyclerView tab(IndentActivity activity, int position) {
        View page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_indent + ":" + position).getView();
        // 20000 is passed to rows as the height so the list lays out every row at once, which lets
        // findViewByPosition reach any of them.
        return rows(page, R.id.swipe_target, 20000);
    }

    /** The status shown on each row of a tab. */
    private static List<String> statuses(IndentActivity activity, int position) {
        RecyclerView list = tab(activity, position);
        List<String> statuses = new ArrayList<>();
        // The count comes from the adapter, but each row is read through the layout manager.
        // findViewByPosition returns null for a row that is not laid out, so this relies on tab()
        // having laid out the whole list.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            statuses.add(text(list.getLayoutManager().findViewByPosition(i), R.id.tv_item_indent_status));
        }
        return statuses;
    }

    static View row(RecyclerView list, int position, int id) {
        return list.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    @Test
    public void eachTabListsItsOrders() {
        member("13700100011");
        order("13700100011", "1");
        order("13700100011", "2");
        shipped("13700100011");
        finished("13700100011");
        ShopServer.Order cancelled = order("13700100011", "1");
        // After this cancel the member has five orders, one per status, created in this order.
        Backend.call("order/cancelOrder", "_token_=" + Backend.server().member("13700100011").token
                + "&order_id=" + cancelled.order_id);

        IndentActivity activity = open("all");
        // The all tab lists newest first. The cancelled order, made last, leads and the first
        // unpaid order ends the list; each other tab holds its single order.
        assertEquals(Arrays.asList("已取消", "待评价", "待收货", "待发货", "待付款"), statuses(activity, 0));
        assertEquals(Arrays.asList("待付款"), statuses(activity, 1));
        assertEquals(Arrays.asList("待发货"), statuses(activity, 2));
        assertEquals(Arrays.asList("待收货"), statuses(activity, 3));
        assertEquals(Arrays.asList("待评价"), statuses(activity, 4));
        RecyclerView all = tab(activity, 0);
        // Row buttons follow the status. The cancelled row hides its whole button bar, and each
        // other row shows its own status's button, from rate down to pay.
        assertEquals(View.GONE, row(all, 0, R.id.ll_item_bt).getVisibility());
        assertEquals(View.VISIBLE, row(all, 1, R.id.tv_comments).getVisibility());
        assertEquals(View.VISIBLE, row(all, 2, R.id.tv_the_goods_commit).getVisibility());
        assertEquals(View.VISIBLE, row(all, 3, R.id.tv_delivery_remind).getVisibility());
        assertEquals(View.VISIBLE, row(all, 4, R.id.tv_payment_pay).getVisibility());
    }

    @Test
    public void paysOrCancelsAPendingOrder() {
        member("13700100012");
        ShopServer.Order order = order("13700100012", "1");
        IndentActivity activity = open("payment");
        // The payment action opens the pager on tab 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_indent)).getCurrentItem());

        row(tab(activity, 1), 0, R.id.tv_payment_pay).performClick();
        // Pay only starts PayActivity with the order's sn and amount as extras, and the test
        // inspects that Intent without paying.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.order_sn, pay.getStringExtra("order_sn"));
        assertEquals(order.order_amount, pay.getStringExtra("order_price"));

        // tab() is looked up again after each action. Cancel sets the server status to 0, and the
        // row then leaves the tab.
        row(tab(activity, 1), 0, R.id.tv_payment_delete).performClick();
        Backend.settle();
        assertEquals(0, order.status);
        assertEquals(0, tab(activity, 1).getAdapter().getItemCount());
    }

    @Test
    public void aStaleRowsCancelIsRefused() {
        member("13700100013");
        ShopServer.Order order = order("13700100013", "1");
        IndentActivity activity = open("payment");
        // The order is cancelled on the server after the screen has loaded, so the row still shows
        // it as awaiting payment.
        Backend.call("order/cancelOrder", "_token_=" + Backend.server().member("13700100013").token
                + "&order_id=" + order.order_id);

        // Cancelling that stale row shows the server's refusal as a toast. The status stays at the
        // 0 set by the first cancel.
        row(tab(activity, 1), 0, R.id.tv_payment_delete).performClick();
        Backend.settle();
        assertEquals("订单状态已变更", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order.status);
    }

    @Test
    public void remindsTheShopToShip() {
        member("13700100014");
        ShopServer.Order order = order("13700100014", "2");
        IndentActivity activity = open("delivery");
        row(tab(activity, 2), 0, R.id.tv_delivery_remind).performClick();
        Backend.settle();
        assertEquals("成功提醒卖家发货", ShadowToast.getTextOfLatestToast());
        // reminded is a flag on the server's order that the remind call sets.
        assertTrue(order.reminded);
    }

    @Test
    public void confirmsReceiptOfAShippedOrder() {
        member("13700100015");
        ShopServer.Order order = shipped("13700100015");
        IndentActivity activity = open("the_goods");
        row(tab(activity, 3), 0, R.id.tv_the_goods_commit).performClick();
        Backend.settle();
        // Confirming receipt is the same call finished() makes. It brings the order to status 40
        // and takes it off the awaiting-receipt tab.
        assertEquals(40, order.status);
        assertEquals(0, tab(activity, 3).getAdapter().getItemCount());
    }

    @Test
    public void loadingMoreAppendsTheNextPage() {
        member("13700100016");
        // Eleven orders against a page of ten leave exactly one for the second page.
        for (int i = 0; i < 11; i++) {
            order("13700100016", "2");
        }
        IndentActivity activity = open("all");
        assertEquals(10, tab(activity, 0).getAdapter().getItemCount());

        // at the bottom of the list, pull up
        RecyclerView list = tab(activity, 0);
        // The scroll amount exceeds any list height here, so the list ends at its last row.
        list.scrollBy(0, 100000);
        View layout = activity.findViewById(R.id.stll_indent);
        // A down at y 400 followed by an up at y 100, ten ms later, is an upward drag of 300
        // pixels on the swipe layout. That is the pull-up that asks for the next page.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 100, 0));
        Backend.settle();
        assertEquals(11, tab(activity, 0).getAdapter().getItemCount());
    }

    @Test
    public void aPreOrderAwaitingItsDepositIsCancelledAndItsRowReused() {
        member("13700100017");
        shipped("13700100017");
        finished("13700100017");
        ShopServer.Order deposit = awaitingDeposit("13700100017");
        IndentActivity activity = open("payment");

        // the all tab, one row high: each row scrolled out is bound to the next order but one
        View page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_indent + ":0").getView();
        // A height of 1 lets only one row be laid out at a time. A view cache of 0 sends every row
        // scrolled out straight to the pool, so the next row bound reuses that view.
        RecyclerView all = rows(page, R.id.swipe_target, 1);
        all.setItemViewCacheSize(0);
        for (int i = 0; i < 3; i++) {
            View row = all.getChildAt(0);
            // A reused row must show ll_item_indent_first only when its own status is 待付款. A view
            // that last showed an awaiting-payment row must not keep it for an order in another
            // status.
            assertEquals(text(row, R.id.tv_item_indent_status).equals("待付款") ? View.VISIBLE : View.GONE,
                    row.findViewById(R.id.ll_item_indent_first).getVisibility());
            // Scrolling by one row height moves the next order into the single visible slot.
            all.scrollBy(0, row.getHeight());
        }

        // The awaiting-deposit order sits on tab 1, and cancelling it from its row brings its
        // status to 0.
        row(tab(activity, 1), 0, R.id.tv_payment_delete).performClick();
        Backend.settle();
        assertEquals(0, deposit.status);
    }

    @Test
    public void tabPagesWhoseViewsAreMadeAgainStillHandleTheRowsEvents() {
        member("13700100018");
        ShopServer.Order order = order("13700100018", "1");
        IndentActivity activity = open("all");
        FragmentManager manager = activity.getSupportFragmentManager();
        // Detaching and then attaching the same fragment tears down and rebuilds only its view.
        // executePendingTransactions runs each step at once, so pages 1 to 4 all have fresh views
        // before the cancel below.
        for (int position = 1; position < 5; position++) {  // as a pager does with a page beyond its limit
            Fragment page = manager.findFragmentByTag("android:switcher:" + R.id.vp_indent + ":" + position);
            manager.beginTransaction().detach(page).attach(page).commit();
            manager.executePendingTransactions();
        }
        Backend.settle();

        // The click is on the all tab's row. The test checks that the cancel is still carried out
        // and its toast shown after the other pages' views were rebuilt.
        row(tab(activity, 0), 0, R.id.tv_payment_delete).performClick();  // the pending page cancels it
        Backend.settle();
        assertEquals(0, order.status);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
    }
}
