/*
 * Checks that the market screen draws three line charts, for price, stock and sales, from the days
 * the server holds for the chosen category. It also checks that picking another category in the
 * popup grid redraws all three. assertCharts fetches the category's days directly through Backend.
 * It compares each chart's first line point by point with the matching field, and the chart's
 * bottom-axis labels with each day's "yr" field. Both tests open on category 1, then pick grid
 * position 1 or 2, after which the charts are checked against categories "2" and "3".
 */
package com.tordarel.project.ui.activity.main;

import static com.tordarel.project.CatalogScreens.rows;
import static com.tordarel.project.CatalogScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

/** Market analysis: a category's price, stock and sales of the last seven days, one chart each, from the server. */
@RunWith(RobolectricTestRunner.class)
public class MarketActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    /** Each chart holds the server's days of the category (seven, or fewer): the points' values and the days as labels. */
    private static void assertCharts(MarketActivity activity, String cateId, int count) {
        // Expected values are read from the server's Analysis/index answer for this category
        // rather than written into the test. count pins how many days that answer must hold, and
        // how many points and labels each chart must have.
        JsonArray days = Backend.call("Analysis/index", "cate_id=" + cateId).getAsJsonObject("data").getAsJsonArray("data");
        assertEquals(count, days.size());
        // keys[c] and charts[c] pair up by index: price with lcv_price, stock with lcv_inventory,
        // sales with lcv_sales.
        String[] keys = {"price", "stock", "sales"};
        int[] charts = {R.id.lcv_price, R.id.lcv_inventory, R.id.lcv_sales};
        for (int c = 0; c < charts.length; c++) {
            LineChartData data = ((LineChartView) activity.findViewById(charts[c])).getLineChartData();
            assertEquals(count, data.getLines().get(0).getValues().size());
            assertEquals(count, data.getAxisXBottom().getValues().size());
            for (int i = 0; i < count; i++) {
                // The server sends each value as a string. It is parsed to float and compared with
                // a 0.001 tolerance, because chart points hold floats.
                float value = Float.parseFloat(days.get(i).getAsJsonObject().get(keys[c]).getAsString());
                assertEquals(value, data.getLines().get(0).getValues().get(i).getY(), 0.001f);
                assertEquals(days.get(i).getAsJsonObject().get("yr").getAsString(),
                        new String(data.getAxisXBottom().getValues().get(i).getLabelAsChars()));
            }
        }
    }

    @Test
    public void showsTheChosenCategorysSevenDays() {
        MarketActivity activity = screens.open(MarketActivity.class, null);
        assertEquals("热带水果", text(activity.getWindow().getDecorView(), R.id.tv_market_type));
        assertCharts(activity, "1", 7);

        activity.findViewById(R.id.tv_market_switchover).performClick();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView grid = rows(panel.getContentView(), R.id.rlv_market_switchover, 1280);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Position 1 of the three-item grid. After the click, the panel must be dismissed, and
        // both the title and the charts must show category "2".
        grid.getLayoutManager().findViewByPosition(1).performClick();
        Backend.settle();

        assertFalse(panel.isShowing());
        assertEquals("柑橘橙柚", text(activity.getWindow().getDecorView(), R.id.tv_market_type));
        assertCharts(activity, "2", 7);
    }

    @Test
    public void showsACategoryWithFewerThanSevenDays() {
        MarketActivity activity = screens.open(MarketActivity.class, null);
        activity.findViewById(R.id.tv_market_switchover).performClick();
        RecyclerView grid = rows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                R.id.rlv_market_switchover, 1280);
        grid.getLayoutManager().findViewByPosition(2).performClick();  // 浆果莓类: five days recorded so far
        Backend.settle();
        assertEquals("浆果莓类", text(activity.getWindow().getDecorView(), R.id.tv_market_type));
        // This category has five days, so every chart must hold five points and five labels, not
        // seven.
        assertCharts(activity, "3", 5);
    }
}
