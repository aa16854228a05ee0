package com.tordarel.project.ui.activity.main;

import static com.tordarel.project.CatalogScreens.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The goods list's pages. (By category and sorted: ClassifyTabPresenterTest.) */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    @Test
    public void keepsTheListPastTheLastPage() {
        GoodsListActivity list = screens.open(GoodsListActivity.class, new Intent().putExtra("cate_id", "1"));
        ((SwipeToLoadLayout) list.findViewById(R.id.stll_goods_list)).setLoadingMore(true);
        Backend.settle();
        assertEquals(4, rows(list, R.id.swipe_target).getAdapter().getItemCount());
    }
}
