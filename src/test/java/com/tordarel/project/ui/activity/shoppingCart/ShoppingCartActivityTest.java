/*
 * Robolectric tests of ShoppingCartActivity against the ShopServer. shopper signs a member in,
 * adds cart rows on the server and returns the server's cart list, which the tests keep and
 * re-read after taps because quantity changes and deletes show up in it. The list mixes store
 * header rows with goods rows, so positions count headers too; tap clicks a view in a laid-out row
 * and settles. The tests cover selecting and totals, raising and lowering a quantity, deleting,
 * select-all, checkout with the chosen cart ids, a reload with the request queue stopped, the
 * empty cart and a logged-out commit.
 */
package com.tordarel.project.ui.activity.shoppingCart;

import static com.tordarel.project.CatalogScreens.rows;
import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.CatalogScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.ui.activity.main.IndentAffirmActivity;
import com.tordarel.project.ui.activity.personal.LoginActivity;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

import net.rentarex.RequestManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import backend.ShopServer;

/** The cart: grouped by store, select, change a quantity, delete, the total; commit to checkout or to login. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    /** A signed-in member whose cart holds the given "goods_id spec_id quantity" rows, put there on the server. */
    public static List<ShopServer.CartGoods> shopper(String mobile, String... rows) {
        String token = Backend.signIn(mobile).token;
        for (String row : rows) {
            // Each row string splits on spaces into goods_id, spec_id and quantity; "3 4 1" adds
            // goods 3, spec 4, quantity 1.
            String[] r = row.split(" ");
            Backend.call("cart/addGoods", "_token_=" + token + "&goods_id=" + r[0] + "&spec_id=" + r[1]
                    + "&quantity=" + r[2]);
        }
        return Backend.server().cart(mobile);
    }

    private ShoppingCartActivity cart() {
        return screens.open(ShoppingCartActivity.class, null);
    }

    /** A row of the cart list, laid out. */
    public static View row(Activity activity, int listId, int position) {
        // findViewByPosition returns null for a position that is not laid out, so the tests rely
        // on rows giving the list room for every row they tap.
        return rows(activity.getWindow().getDecorView(), listId, 2560).getLayoutManager().findViewByPosition(position);
    }

    private static void tap(Activity activity, int position, int id) {
        row(activity, R.id.swipe_target, position).findViewById(id).performClick();
        // Settling after each click applies the server's answer before the next assertion.
        Backend.settle();
    }

    @Test
    public void changesAQuantityDeletesOneAndChecksOutTheChosen() {
        // Goods 3 in specs 4 and 5 from one store, goods 2 in spec 3 from another; saved keeps
        // that order, so index 2 is the mango.
        List<ShopServer.CartGoods> saved = shopper("13700090001", "3 4 1", "3 5 1", "2 3 1");
        ShoppingCartActivity cart = cart();
        // rows: 鲜果园, 赣南脐橙 中果 x1 (its flash sale's 24.80), 赣南脐橙 大果 x1, 果之家, 台农芒果 x1 (15.90 on sale)
        assertEquals("购物车(3)", text(cart.getWindow().getDecorView(), R.id.tv_fragment_shop));
        assertEquals(View.GONE, cart.findViewById(R.id.rl_shopping_cart_empty).getVisibility());
        assertEquals("果之家", text(row(cart, R.id.swipe_target, 3), R.id.tv_shopping_cart_group_name));
        assertEquals("台农芒果", text(row(cart, R.id.swipe_target, 4), R.id.tv_shopping_cart_child_name));

        tap(cart, 1, R.id.cb_shopping_cart_child);  // one of the goods' two specs: that row's price only
        // Only row 1 is checked, so the total is its 24.80 alone.
        assertEquals("24.80", text(cart.getWindow().getDecorView(), R.id.tv_shop_price));
        tap(cart, 4, R.id.cb_shopping_cart_child);
        tap(cart, 4, R.id.tv_shopping_cart_child_add);  // the second store's row: its own quantity is compared
        assertEquals("2", saved.get(2).quantity);
        // 24.80 + 2 × 15.90 = 56.60 once the mango's quantity is 2.
        assertEquals("56.60", text(cart.getWindow().getDecorView(), R.id.tv_shop_price));

        tap(cart, 2, R.id.relative_delete);
        // Deleting row 2, the large orange, removes it from the server's cart, leaving the mango
        // at index 1.
        assertEquals(2, saved.size());
        assertEquals("3", saved.get(1).spec_id);

        // Select-all spans the two remaining rows, both already checked, so the total stays 56.60
        // and the button counts 2.
        cart.findViewById(R.id.ll_shopping_cart_all).performClick();  // the deleted row is gone, each row counts once
        assertEquals("56.60", text(cart.getWindow().getDecorView(), R.id.tv_shop_price));
        assertEquals("去结算(2)", text(cart.getWindow().getDecorView(), R.id.bt_shop_commit));

        cart.findViewById(R.id.bt_shop_commit).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(IndentAffirmActivity.class.getName(), next.getComponent().getClassName());
        // cart_id is the chosen rows' rec_id values joined by commas, in cart order.
        assertEquals(saved.get(0).rec_id + "," + saved.get(1).rec_id, next.getStringExtra("cart_id"));
    }

    @Test
    public void aQuantityRaisedAndSetBackIsSentBack() {
        List<ShopServer.CartGoods> saved = shopper("13700090003", "2 3 1");
        ShoppingCartActivity cart = cart();
        tap(cart, 1, R.id.cb_shopping_cart_child);
        tap(cart, 1, R.id.tv_shopping_cart_child_add);
        // The raised quantity is saved on the server at once.
        assertEquals("2", saved.get(0).quantity);

        tap(cart, 1, R.id.tv_shopping_cart_child_reduce);
        assertEquals("1", saved.get(0).quantity);
        // Back to 1, the total is a single mango at 15.90.
        assertEquals("15.90", text(cart.getWindow().getDecorView(), R.id.tv_shop_price));
    }

    @Test
    public void noRowIsLeftToDeleteWhileTheCartReloads() {
        shopper("13700090004", "2 3 1");
        ShoppingCartActivity cart = cart();
        // Stopping the shared request queue keeps the refresh pending, so the emptied list can be
        // seen.
        RequestManager.getQueue().stop();  // the answer is held back
        ((SwipeToLoadLayout) cart.findViewById(R.id.stll_shopping_cart_list)).setRefreshing(true);
        // Idling the main looper runs the refresh's UI work while no answer can arrive.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(),  // no row of the emptied list is left to delete
                texts((RecyclerView) cart.findViewById(R.id.swipe_target), R.id.tv_shopping_cart_child_name));

        // Restarting the queue delivers the held answer; the mango comes back at position 1, below
        // its store header.
        RequestManager.getQueue().start();
        Backend.settle();
        assertEquals("台农芒果", text(row(cart, R.id.swipe_target, 1), R.id.tv_shopping_cart_child_name));
    }

    @Test
    public void anEmptyCartShowsTheEmptyView() {
        // No rows are given, so the member's cart is empty on the server.
        shopper("13700090002");
        ShoppingCartActivity cart = cart();

        assertEquals(View.VISIBLE, cart.findViewById(R.id.rl_shopping_cart_empty).getVisibility());
        // With an empty cart the title has no count.
        assertEquals("购物车", text(cart.getWindow().getDecorView(), R.id.tv_fragment_shop));
    }

    @Test
    public void committingLoggedOutOpensLogin() {
        // No member is signed in here, so commit goes to LoginActivity instead of checkout.
        ShoppingCartActivity cart = cart();
        cart.findViewById(R.id.bt_shop_commit).performClick();

        assertEquals(LoginActivity.class.getName(),
                shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }
}
