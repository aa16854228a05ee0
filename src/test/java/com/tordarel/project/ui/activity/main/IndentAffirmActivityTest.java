/*
 * Checkout tests build a cart with ShoppingCartActivityTest.shopper and addresses with
 * Backend.address, then open IndentAffirmActivity with the chosen rows' rec_ids joined by commas
 * in the cart_id extra. choose taps a store's pay or ship row inside the store list and picks from
 * the sheet, and submit presses commit and settles. Results are checked on ShopServer (orders, the
 * cart left) and on the PayActivity intent. One test registers the test object on EventBus to
 * record each ShipListEvent's payload in shipLists.
 */
package com.tordarel.project.ui.activity.main;

import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.ui.activity.shoppingCart.ShoppingCartActivityTest.row;
import static com.tordarel.project.ui.activity.shoppingCart.ShoppingCartActivityTest.shopper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.eventbean.ShipListEvent;
import com.tordarel.project.ui.activity.personal.AddressManageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.ShopServer;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/** Checkout: the address from address manage, pay and ship method per store, submit makes the orders. */
@RunWith(RobolectricTestRunner.class)
public class IndentAffirmActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    /**
     * A comma goes before every id but the first, so ids 5 and 6 give "5,6" and an empty list
     * gives "".
     */
    private IndentAffirmActivity checkout(List<ShopServer.CartGoods> rows) {
        StringBuilder ids = new StringBuilder();
        for (ShopServer.CartGoods row : rows) {
            ids.append(ids.length() == 0 ? "" : ",").append(row.rec_id);
        }
        return screens.open(IndentAffirmActivity.class, new Intent().putExtra("cart_id", ids.toString()));
    }

    /** Taps a store's pay or ship row and the sheet's item. */
    private static void choose(Activity checkout, int store, int rowId, String item) {
        row(checkout, R.id.rlv_indent_affirm, store).findViewById(rowId).performClick();
        CatalogScreens.choose(item);
    }

    private static void submit(Activity checkout) {
        checkout.findViewById(R.id.tv_indent_affirm_commit).performClick();
        Backend.settle();
    }

    /** The stores' ship methods that the checkout posts (order_info of its ship change), each time. */
    private final List<String> shipLists = new ArrayList<>();

    /**
     * Each event's ship list is serialised with Gson in arrival order, so shipLists.get(2) is the
     * third ship change recorded.
     */
    @Subscribe
    public void onShipList(ShipListEvent event) {
        shipLists.add(new Gson().toJson(event.getShipList()));
    }

    /**
     * The expected JSON is compared as a string, so its field order must match what Gson writes.
     */
    private static String ship(ShopServer.CartGoods row, String method) {
        return "{\"store_id\":\"" + row.store_id + "\",\"rec_ids\":\"" + row.rec_id + "\",\"ship_method\":\"" + method + "\"}";
    }

    @Test
    public void checksOutTwoStoresWithTheChosenAddressAndMethods() {
        ShopServer server = Backend.server();
        // Three cart rows; only the first two are checked out, so the third stays in the cart.
        List<ShopServer.CartGoods> cart = shopper("13700090011", "1 2 2", "2 3 1", "4 6 1");
        // 张三 is added first and is the address checkout shows on opening.
        Backend.address("13700090011", "张三");
        Backend.address("13700090011", "李四");
        IndentAffirmActivity checkout = checkout(cart.subList(0, 2));
        View screen = checkout.getWindow().getDecorView();
        assertEquals("张三", text(screen, R.id.tv_indent_affirm_name));
        assertEquals("61.90", text(screen, R.id.tv_indent_affirm_price_content));  // 台农芒果 at its flash sale's 15.90

        checkout.findViewById(R.id.rl_indent_affirm_content).performClick();
        // The address row starts address manage for a result with the action "indent_affirm". The
        // test opens that screen with the same intent, makes row 1 (李四) the default, finishes it
        // and hands its result code back through receiveResult.
        Intent next = shadowOf(checkout).getNextStartedActivityForResult().intent;
        assertEquals("indent_affirm", next.getAction());
        AddressManageActivity manage = screens.open(AddressManageActivity.class, next);
        row(manage, R.id.swipe_target, 1).findViewById(R.id.ll_get_address_set_default).performClick();
        Backend.settle();
        manage.findViewById(R.id.ib_finish).performClick();
        shadowOf(checkout).receiveResult(next, shadowOf(manage).getResultCode(), null);
        Backend.settle();
        assertEquals("李四", text(screen, R.id.tv_indent_affirm_name));

        choose(checkout, 0, R.id.rl_indent_affirm_pay, "货到付款");  // then changed to
        choose(checkout, 0, R.id.rl_indent_affirm_pay, "在线支付");
        choose(checkout, 1, R.id.rl_indent_affirm_ship, "快递配送");  // 10.00
        // The second store's total is 15.90 plus the 10.00 delivery, 25.90, and the whole order is
        // 61.90 + 10.00 = 71.90.
        assertEquals("25.90", text(row(checkout, R.id.rlv_indent_affirm, 1), R.id.tv_indent_affirm_total));
        assertEquals("71.90", text(screen, R.id.tv_indent_affirm_price_content));

        submit(checkout);  // the second store has no pay method yet
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders("13700090011").isEmpty());

        choose(checkout, 1, R.id.rl_indent_affirm_pay, "在线支付");
        submit(checkout);
        List<ShopServer.Order> orders = server.orders("13700090011");
        assertEquals(2, orders.size());
        // The first store's order is 61.90 − 15.90 = 46.00. The second store's 25.90 includes its
        // delivery fee.
        assertEquals("1", orders.get(0).pay_method);
        assertEquals("46.00", orders.get(0).order_amount);
        assertEquals("2", orders.get(1).ship_method);
        assertEquals("25.90", orders.get(1).order_amount);
        assertEquals("李四", orders.get(1).address.consignee);
        assertEquals(11, orders.get(1).status);
        assertEquals(1, server.cart("13700090011").size());  // only the row not checked out is left
        assertEquals("4", server.cart("13700090011").get(0).goods_id);

        Intent pay = shadowOf(checkout).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets both order numbers joined by a comma in order, and 46.00 + 25.90 =
        // 71.90.
        assertEquals(orders.get(0).order_sn + "," + orders.get(1).order_sn, pay.getStringExtra("order_sn"));
        assertEquals("71.90", pay.getStringExtra("order_price"));
        // Checkout finishes once the pay screen has started.
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void payingOnDeliveryNeedsNoPayScreen() {
        List<ShopServer.CartGoods> cart = shopper("13700090012", "3 5 1");
        Backend.address("13700090012", "王五");
        IndentAffirmActivity checkout = checkout(cart);
        choose(checkout, 0, R.id.rl_indent_affirm_pay, "货到付款");
        choose(checkout, 0, R.id.rl_indent_affirm_ship, "到店自提");
        submit(checkout);

        assertEquals("订单已提交", ShadowToast.getTextOfLatestToast());
        // Paying on delivery shows a toast and starts no pay screen.
        assertNull(shadowOf(checkout).getNextStartedActivity());
        assertEquals(20, Backend.server().orders("13700090012").get(0).status);
        assertTrue(Backend.server().cart("13700090012").isEmpty());
    }

    @Test
    public void postsOneCurrentShipMethodAStoreAndShowsEachStoresTotal() {
        List<ShopServer.CartGoods> cart = shopper("13700090013", "1 2 2", "2 3 1");
        Backend.address("13700090013", "赵六");
        IndentAffirmActivity checkout = checkout(cart);
        checkout.findViewById(R.id.rl_indent_affirm_content).performClick();  // the address list, and back: shown again
        // Cancelling the address screen returns RESULT_CANCELED with no data.
        shadowOf(checkout).receiveResult(shadowOf(checkout).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        Backend.settle();

        // Registered only around these choices, so only their ship changes are recorded. The
        // finally block unregisters even on failure, because the default bus is shared across the
        // process.
        EventBus.getDefault().register(this);
        try {
            choose(checkout, 0, R.id.rl_indent_affirm_ship, "快递配送");
            choose(checkout, 1, R.id.rl_indent_affirm_ship, "快递配送");
            // With both stores on express delivery, store 0 is 46.00 + 10.00 = 56.00 and store 1
            // stays 25.90.
            assertEquals("56.00", text(row(checkout, R.id.rlv_indent_affirm, 0), R.id.tv_indent_affirm_total));
            assertEquals("25.90", text(row(checkout, R.id.rlv_indent_affirm, 1), R.id.tv_indent_affirm_total));
            choose(checkout, 0, R.id.rl_indent_affirm_ship, "到店自提");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The third event, after store 0 switches to pickup, holds one current entry per store:
        // store 1's row with "2" first, then store 0's with "1".
        assertEquals("[" + ship(cart.get(1), "2") + "," + ship(cart.get(0), "1") + "]", shipLists.get(2));

        choose(checkout, 0, R.id.rl_indent_affirm_pay, "在线支付");
        choose(checkout, 1, R.id.rl_indent_affirm_pay, "在线支付");
        submit(checkout);
        List<ShopServer.Order> orders = Backend.server().orders("13700090013");
        assertEquals("1", orders.get(0).ship_method);
        assertEquals("2", orders.get(1).ship_method);
        // Pickup for store 0 and delivery for store 1 give 46.00 + 25.90 = 71.90.
        assertEquals("71.90", shadowOf(checkout).getNextStartedActivity().getStringExtra("order_price"));
    }
}
