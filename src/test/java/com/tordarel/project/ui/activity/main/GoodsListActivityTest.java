package com.tordarel.project.ui.activity.main;

import static com.tordarel.project.ui.activity.main.CatalogScreens.rows;
import static com.tordarel.project.ui.activity.main.CatalogScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tordarel.project.Backend;
import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The goods list's other orders and its pages. (By category and price: ClassifyTabPresenterTest.) */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    private static void reload(GoodsListActivity list) {
        shadowOf(Looper.getMainLooper()).idle();
        Backend.settle();
    }

    @Test
    public void sortsByEvaluationAndSalesAndKeepsTheListPastTheLastPage() {
        Backend.server();
        GoodsListActivity list = screens.open(GoodsListActivity.class, new Intent().putExtra("cate_id", "1"));
        list.findViewById(R.id.tv_goods_list_evaluation).performClick();
        reload(list);
        assertEquals(Arrays.asList("皇帝蕉", "海南香蕉", "台农芒果", "广西香蕉"),
                texts(rows(list, R.id.swipe_target), R.id.tv_goods_list_title));
        list.findViewById(R.id.tv_goods_list_sales).performClick();
        reload(list);
        assertEquals(Arrays.asList("广西香蕉", "海南香蕉", "台农芒果", "皇帝蕉"),
                texts(rows(list, R.id.swipe_target), R.id.tv_goods_list_title));

        ((SwipeToLoadLayout) list.findViewById(R.id.stll_goods_list)).setLoadingMore(true);
        reload(list);
        assertEquals(4, rows(list, R.id.swipe_target).getAdapter().getItemCount());
    }
}
