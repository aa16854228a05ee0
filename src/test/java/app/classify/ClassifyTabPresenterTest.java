/*
 * Drives the categories tab end to end under Robolectric. It switches the main screen to the
 * second tab, checks the category strip, the tab's own pager pages and the grid, and then follows
 * a search tap, a grid tap into the goods list, a price sort and a row tap into goods details.
 * Each started activity is read with getNextStartedActivity, which takes it off the queue, so
 * every read sees only the next start.
 */
package app.classify;

import static com.tordarel.project.CatalogScreens.rows;
import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.CatalogScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.fragment.base.FragmentTabHost;
import com.tordarel.project.ui.activity.main.GoodsDetailsActivity;
import com.tordarel.project.ui.activity.main.GoodsListActivity;
import com.tordarel.project.ui.activity.main.MainActivity;
import com.tordarel.project.ui.activity.main.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The categories tab (its search bar opens search) → a sub-category's goods list, sorted by price → goods details. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyTabPresenterTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    @Test
    public void subCategoryOpensItsGoodsSortedByPrice() {
        MainActivity tab = screens.open(MainActivity.class, null);
        ((FragmentTabHost) tab.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Settles the backend so the tab's categories are in place before they are read.
        Backend.settle();
        LinearLayout categories = (LinearLayout) tab.findViewById(R.id.tools);
        assertEquals(3, categories.getChildCount());
        assertEquals("柑橘橙柚", text(categories.getChildAt(1), R.id.text));
        ViewPager pages = (ViewPager) tab.findViewById(R.id.vp_classify_right);
        // The page fragments must be children of the fragment held under the tab's tag, not of the
        // activity.
        assertSame(tab.getSupportFragmentManager().findFragmentByTag(tab.getString(R.string.home_tab_classify)),
                ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getParentFragment());  // the tab's own pages
        GridView grid = (GridView) ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView()
                .findViewById(R.id.gv_classify);
        // Builds the second cell straight from the adapter, with no layout pass.
        assertEquals("芒果", text(grid.getAdapter().getView(1, null, grid), R.id.tv_classify_grid_name));

        tab.findViewById(R.id.rl_classify_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());

        // Fires item 0's click with no view; position and id are both 0.
        grid.performItemClick(null, 0, 0);
        Intent goodsList = shadowOf(tab).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), goodsList.getComponent().getClassName());
        // The first cell carries category id 11.
        assertEquals("11", goodsList.getStringExtra("cate_id"));
        GoodsListActivity list = screens.open(GoodsListActivity.class, goodsList);
        assertEquals(Arrays.asList("海南香蕉", "广西香蕉", "皇帝蕉"), texts(rows(list, R.id.swipe_target), R.id.tv_goods_list_title));

        // A tap on the price header sorts by price, ascending: 9.90, 12.50, 18.00. This moves 广西香蕉
        // to the top.
        list.findViewById(R.id.rl_goods_list_price).performClick();
        Backend.settle();
        assertEquals(Arrays.asList("广西香蕉", "海南香蕉", "皇帝蕉"), texts(rows(list, R.id.swipe_target), R.id.tv_goods_list_title));
        assertEquals(Arrays.asList("9.90", "12.50", "18.00"), texts(rows(list, R.id.swipe_target), R.id.tv_goods_list_price));

        // After sorting, the top row is 广西香蕉, whose id is 5.
        rows(list, R.id.swipe_target).getChildAt(0).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("5", details.getStringExtra("good_id"));
    }
}
