/*
 * Follows a signed-in member through one store. It checks the store's name and status, then its
 * goods in default and in ranking order. The member then collects the store, finds it in the
 * collected-store list and removes it there. Each change is checked both on screen and in the
 * server's collect records for the same mobile, so after removal the screen and the server must
 * agree that nothing is collected.
 */
package com.tordarel.project.ui.activity.main;

import static com.tordarel.project.CatalogScreens.rows;
import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.CatalogScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.ui.activity.personal.CollectStoreActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Store details: the store and its goods; collect the store → collected stores lists it → remove it. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailsActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    /**
     * Builds the intent the store screen reads its store id from.
     */
    private static Intent store(String storeId) {
        return new Intent().putExtra("store_id", storeId);
    }

    @Test
    public void collectedStoreIsListedAndRemoved() {
        Backend.signIn("13700110031");
        StoreDetailsActivity store = screens.open(StoreDetailsActivity.class, store("1"));
        assertEquals("鲜果园", text(store.getWindow().getDecorView(), R.id.tv_store_details_title));
        assertEquals("认证通过", text(store.getWindow().getDecorView(), R.id.tv_store_details_content));
        assertEquals(Arrays.asList("海南香蕉", "赣南脐橙", "皇帝蕉"),
                texts(rows(store, R.id.mrv_store_details), R.id.tv_home_goods_title));

        store.findViewById(R.id.tv_store_details_ranking).performClick();
        Backend.settle();
        RecyclerView goods = rows(store, R.id.mrv_store_details);
        // Ranking order swaps the first two goods: 赣南脐橙 now comes before 海南香蕉, and 皇帝蕉 stays last.
        assertEquals(Arrays.asList("赣南脐橙", "海南香蕉", "皇帝蕉"), texts(goods, R.id.tv_home_goods_title));
        goods.getChildAt(1).performClick();  // the first goods, under the ranking / new tabs
        assertEquals("3", shadowOf(store).getNextStartedActivity().getStringExtra("good_id"));

        store.findViewById(R.id.ib_store_details_attention).performClick();
        Backend.settle();
        // Collecting records store "1" against this member on the server.
        assertEquals(Arrays.asList("1"), Backend.server().collects("13700110031", "store"));

        CollectStoreActivity collected = screens.open(CollectStoreActivity.class, null);
        RecyclerView list = rows(collected, R.id.swipe_target);
        assertEquals(Arrays.asList("鲜果园"), texts(list, R.id.tv_collect_store_title));
        // Tapping a collected store must reopen StoreDetailsActivity with the same store id.
        list.getChildAt(0).performClick();
        Intent details = shadowOf(collected).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("store_id"));

        // Edit mode changes the button text to 完成, after which each row's delete area is clicked.
        collected.findViewById(R.id.tv_collect_store_edit).performClick();
        assertEquals("完成", text(collected.getWindow().getDecorView(), R.id.tv_collect_store_edit));
        rows(collected, R.id.swipe_target).getChildAt(0).findViewById(R.id.rl_collect_store_delete).performClick();
        Backend.settle();
        assertEquals(Collections.emptyList(), Backend.server().collects("13700110031", "store"));
        // Removal must empty both the server's record and the list's adapter.
        assertEquals(0, rows(collected, R.id.swipe_target).getAdapter().getItemCount());
    }
}
