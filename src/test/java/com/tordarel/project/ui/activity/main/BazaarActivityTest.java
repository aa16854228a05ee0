/*
 * Two goods screens with filters: BazaarActivity opens with empty province, city and district
 * extras and is narrowed by a region picker and a category picker, while DeliveryActivity is
 * narrowed by a type chosen from a popup. goods reads the titles of the rendered rows. find walks
 * a view tree depth-first for the first TextView whose text equals the given text exactly,
 * returning null if none does.
 */
package com.tordarel.project.ui.activity.main;

import static com.tordarel.project.CatalogScreens.pick;
import static com.tordarel.project.CatalogScreens.rows;
import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.CatalogScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Market pick-up and home delivery: the server's goods of a region, a category and a type. */
@RunWith(RobolectricTestRunner.class)
public class BazaarActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    private static List<String> goods(Activity activity) {
        return texts(rows(activity, R.id.swipe_target), R.id.tv_goods_list_title);
    }

    /** The view under root that shows the text. */
    private static View find(View root, String text) {
        // A match on root is returned before its children are searched, so the first match in
        // depth-first order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        // The instanceof check in the loop condition ends the loop at once for a view that is not
        // a group.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void listsTheGoodsOfTheChosenRegionAndCategory() {
        // Empty region extras mean no region is chosen yet: the prompt shows and all four goods
        // are listed.
        BazaarActivity bazaar = screens.open(BazaarActivity.class,
                new Intent().putExtra("province", "").putExtra("city", "").putExtra("district", ""));
        assertEquals("请选择省市区", text(bazaar.getWindow().getDecorView(), R.id.tv_bazaar_pcd));
        assertEquals(Arrays.asList("海南香蕉", "台农芒果", "广西香蕉", "皇帝蕉"), goods(bazaar));

        bazaar.findViewById(R.id.tv_bazaar_pcd).performClick();
        // pick chooses by index in each picker column. With the seeded regions, indices 1, 0, 1
        // read as the region asserted next, leaving two goods.
        pick(1, 0, 1);
        assertEquals("广东省广州市天河区", text(bazaar.getWindow().getDecorView(), R.id.tv_bazaar_pcd));
        assertEquals(Arrays.asList("海南香蕉", "皇帝蕉"), goods(bazaar));

        bazaar.findViewById(R.id.tv_bazaar_classify).performClick();
        pick(1);
        assertEquals("柑橘橙柚", text(bazaar.getWindow().getDecorView(), R.id.tv_bazaar_classify));
        assertEquals(Arrays.asList("赣南脐橙"), goods(bazaar));

        // After both filters only one row is left, and its goods id is "3".
        rows(bazaar, R.id.swipe_target).getChildAt(0).performClick();
        assertEquals("3", shadowOf(bazaar).getNextStartedActivity().getStringExtra("good_id"));
    }

    @Test
    public void deliveryListsTheGoodsOfTheChosenType() {
        DeliveryActivity delivery = screens.open(DeliveryActivity.class, new Intent());
        assertEquals(Arrays.asList("海南香蕉", "台农芒果", "广西香蕉", "皇帝蕉"), goods(delivery));

        delivery.findViewById(R.id.tv_delivery_type).performClick();
        // The type popup is not part of the activity's window, so its content is taken from the
        // application shadow's latest popup window. Settle then lets the filtered list load.
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "香蕉").performClick();
        Backend.settle();
        assertEquals("香蕉", text(delivery.getWindow().getDecorView(), R.id.tv_delivery_type));
        assertEquals(Arrays.asList("海南香蕉", "广西香蕉", "皇帝蕉"), goods(delivery));

        // Changing the category to index 1 changes the types offered, so the type popup is opened
        // again to read its choices.
        delivery.findViewById(R.id.tv_delivery_classify).performClick();
        pick(1);
        delivery.findViewById(R.id.tv_delivery_type).performClick();
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(find(types, "热门"));  // 柑橘橙柚's hot types and its own, no other category's
        assertNotNull(find(types, "橙子"));
        assertNull(find(types, "芒果"));
    }
}
