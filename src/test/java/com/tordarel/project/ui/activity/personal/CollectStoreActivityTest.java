package com.tordarel.project.ui.activity.personal;

import static com.tordarel.project.CatalogScreens.rows;
import static com.tordarel.project.CatalogScreens.texts;
import static org.junit.Assert.assertEquals;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Collected stores: paging. (Listing, opening and removing one is in StoreDetailsActivityTest.) */
@RunWith(RobolectricTestRunner.class)
public class CollectStoreActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    /** Loading the page after the last keeps the list (it used to be cleared on every page). */
    @Test
    public void loadingPastTheLastPageKeepsTheCollectedStores() {
        // One collected store: the first page holds it and the next page is empty.
        Backend.call("collect/add", "_token_=" + Backend.signIn("13700110032").token + "&type=store&item_id=2");
        CollectStoreActivity collected = screens.open(CollectStoreActivity.class, null);
        ((SwipeToLoadLayout) collected.findViewById(R.id.stll_collect_store_list)).setLoadingMore(true);
        Backend.settle();
        // Still the one store after the empty page has loaded.
        assertEquals(Arrays.asList("果之家"), texts(rows(collected, R.id.swipe_target), R.id.tv_collect_store_title));
    }
}
