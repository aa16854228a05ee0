/*
 * Opens goods details through the good_id extra for seeded goods and drives the spec-and-quantity
 * popup, whose content is read from the application's latest popup window. Actions that reach the
 * server are followed by Backend.settle before toasts or server state are checked. The cart is
 * read back through a cart/getGoods call with the member's token, and collections through
 * Backend.server(), so both what the screen shows and what the server stored are checked.
 */
package com.tordarel.project.ui.activity.main;

import static com.tordarel.project.CatalogScreens.rows;
import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.CatalogScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.ui.activity.shoppingCart.ShoppingCartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Goods details: the goods at its specs' flash-sale prices, description, comments; into the cart; collect, uncollect. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    private GoodsDetailsActivity details(String goodsId) {
        return screens.open(GoodsDetailsActivity.class, new Intent().putExtra("good_id", goodsId));
    }

    /** The spec and quantity popup. */
    private static View popup() {
        // Taken from the most recently opened popup, so a call made after another popup opens
        // would return that one instead.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void addsTwoOfASpecToTheCartAndCollectsIt() {
        String token = Backend.signIn("13700110011").token;
        GoodsDetailsActivity details = details("1");
        View screen = details.getWindow().getDecorView();
        assertEquals("海南香蕉", text(screen, R.id.tv_goods_deltails_title));
        assertEquals("9.90", text(screen, R.id.tv_goods_deltails_price));  // 5斤装's flash sale, sold out
        // The description is loaded as HTML through loadDataWithBaseURL and is checked only by a
        // substring.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.wv_goods_deltails_more)).getLastLoadDataWithBaseURL().data
                .contains("自然熟"));
        // The evaluate tab lists the comments, with the commenters' mobiles shown masked.
        details.findViewById(R.id.ll_goods_deltails_evaluate).performClick();
        assertEquals(Arrays.asList("138****1111", "138****2222"),
                texts(rows(details, R.id.rlv_goods_deltails_comment), R.id.tv_comment_mobile));

        details.findViewById(R.id.tv_goods_deltails_add_cart).performClick();  // no spec yet: the popup opens
        RecyclerView specs = rows(popup(), R.id.rlv_goods_deltails_type, 1280);
        assertEquals(Arrays.asList("5斤装", "10斤装"), texts(specs, R.id.tv_goods_deltails_dialog_type2));
        // The first spec shows 9.90 and the second 23.00. The chosen spec's name also appears on
        // the details screen itself.
        specs.getChildAt(0).performClick();
        assertEquals("9.90", text(popup(), R.id.tv_goods_deltails_dialog_price));
        rows(popup(), R.id.rlv_goods_deltails_type, 1280).getChildAt(1).performClick();
        assertEquals("23.00", text(popup(), R.id.tv_goods_deltails_dialog_price));
        assertEquals("10斤装", text(screen, R.id.tv_goods_deltails_type1_content1));
        // One press of add raises the quantity from its start to 2, which is the quantity asserted
        // in the cart below.
        popup().findViewById(R.id.bt_add_and_sub_add).performClick();
        popup().findViewById(R.id.bt_goods_deltails_add_cart).performClick();
        Backend.settle();
        assertEquals("成功加入购物车", ShadowToast.getTextOfLatestToast());
        // A successful add closes the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The first store's first goods in the server's answer, which is the only row this member
        // has.
        JsonArray stores = Backend.call("cart/getGoods", "_token_=" + token).getAsJsonObject("data").getAsJsonArray("list");
        JsonObject goods = stores.get(0).getAsJsonObject().getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("1", goods.get("goods_id").getAsString());
        assertEquals("2", goods.get("quantity").getAsString());

        // The collect button toggles: the first click stores goods "1" and the second removes it
        // again.
        details.findViewById(R.id.ll_goods_deltails_collect).performClick();
        Backend.settle();
        assertEquals(Arrays.asList("1"), Backend.server().collects("13700110011", "goods"));
        details.findViewById(R.id.ll_goods_deltails_collect).performClick();
        Backend.settle();
        assertEquals(Collections.emptyList(), Backend.server().collects("13700110011", "goods"));
    }

    @Test
    public void addsAFlashSaleSpecAtTheSalePriceAndOpensTheStoreAndTheCart() {
        Backend.signIn("13700110012");
        GoodsDetailsActivity details = details("2");
        // Goods "2" is shown at its flash-sale price, and the cart row stores that same 15.90.
        assertEquals("15.90", text(details.getWindow().getDecorView(), R.id.tv_goods_deltails_price));
        details.findViewById(R.id.tv_goods_deltails_add_cart).performClick();
        rows(popup(), R.id.rlv_goods_deltails_type, 1280).getChildAt(0).performClick();
        popup().findViewById(R.id.bt_goods_deltails_add_cart).performClick();
        Backend.settle();
        assertEquals("15.90", Backend.server().cart("13700110012").get(0).price);

        details.findViewById(R.id.ll_goods_deltails_store).performClick();
        assertEquals("2", shadowOf(details).getNextStartedActivity().getStringExtra("store_id"));
        details.findViewById(R.id.ll_go_shopping_cart).performClick();
        assertEquals(ShoppingCartActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesAnAddWithoutSpecAndACollectWhenSignedOut() {
        // No one is signed in. Pressing add with no spec chosen is refused on the screen, and
        // collecting is refused by the server.
        GoodsDetailsActivity details = details("4");
        details.findViewById(R.id.tv_goods_deltails_add_cart).performClick();
        popup().findViewById(R.id.bt_goods_deltails_add_cart).performClick();
        assertEquals("请选择规格及数量", ShadowToast.getTextOfLatestToast());

        details.findViewById(R.id.ll_goods_deltails_collect).performClick();
        Backend.settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consultAndStoreDoNothingWhileTheGoodsIsNotLoaded() {
        GoodsDetailsActivity details = details("99");  // no longer on sale: the server answers 商品不存在
        details.findViewById(R.id.ll_goods_details_consult).performClick();
        details.findViewById(R.id.ll_goods_deltails_store).performClick();
        // Neither click starts a screen while goods "99" failed to load, so no intent is recorded.
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
