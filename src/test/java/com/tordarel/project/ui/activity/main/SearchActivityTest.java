/*
 * Checks the search screen's two tag rows, the hot keywords and the member's own history, and
 * where each search leads. A typed keyword sent with the search action starts the goods list with
 * that keyword and finishes the search screen; the next opening shows the keyword in the history.
 * Choosing spinner item 1 switches the history to stores, and a hot tag then starts the store list
 * by name. The second test seeds one goods search and one store search directly through Backend,
 * then checks that clearing removes only the goods history on the server.
 */
package com.tordarel.project.ui.activity.main;

import static com.tordarel.project.CatalogScreens.rows;
import static com.tordarel.project.CatalogScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.library.flowlayout.TagFlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search: a typed keyword finds goods, a hot keyword with "店铺" chosen finds stores; the member's history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    /**
     * Reads every child of the TagFlowLayout as a TextView, in layout order; an empty layout gives
     * an empty list, which is how an empty history is asserted.
     */
    private static List<String> tags(SearchActivity search, int id) {
        TagFlowLayout layout = (TagFlowLayout) search.findViewById(id);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            tags.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return tags;
    }

    @Test
    public void findsGoodsByKeywordAndStoresByName() {
        Backend.signIn("13700110021");
        SearchActivity search = screens.open(SearchActivity.class, null);
        assertEquals(Arrays.asList("香蕉", "脐橙", "草莓", "果之家"), tags(search, R.id.tfl_search_hot));
        assertEquals(Arrays.asList(), tags(search, R.id.tfl_search));

        EditText keyword = (EditText) search.findViewById(R.id.et_search);
        keyword.setText("香蕉");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search
        // key would, with no keyboard involved.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent goods = shadowOf(search).getNextStartedActivity();
        assertEquals("香蕉", goods.getStringExtra("keyword"));
        assertTrue(search.isFinishing());
        assertEquals(Arrays.asList("海南香蕉", "广西香蕉"),
                texts(rows(screens.open(GoodsListActivity.class, goods), R.id.swipe_target), R.id.tv_goods_list_title));

        // A fresh search screen loads its history again, and it must now hold the keyword just
        // searched.
        search = screens.open(SearchActivity.class, null);
        assertEquals(Arrays.asList("香蕉"), tags(search, R.id.tfl_search));
        ((Spinner) search.findViewById(R.id.asp_spinner)).setSelection(1);
        Backend.settle();
        // With spinner item 1 chosen, the history shows the store searches, which this member has
        // none of yet.
        assertEquals(Arrays.asList(), tags(search, R.id.tfl_search));
        ((TagFlowLayout) search.findViewById(R.id.tfl_search_hot)).getChildAt(3).performClick();
        // Hot tag 3 is 果之家; with stores chosen, it starts StoreListActivity with the tag as
        // "name", not the goods list.
        Intent stores = shadowOf(search).getNextStartedActivity();
        assertEquals(StoreListActivity.class.getName(), stores.getComponent().getClassName());
        assertEquals("果之家", stores.getStringExtra("name"));

        StoreListActivity list = screens.open(StoreListActivity.class, stores);
        assertEquals(Arrays.asList("果之家"), texts(rows(list, R.id.swipe_target), R.id.tv_store_list_title));
        rows(list, R.id.swipe_target).getChildAt(0).performClick();
        assertEquals("2", shadowOf(list).getNextStartedActivity().getStringExtra("store_id"));
    }

    @Test
    public void clearsTheHistoryOfTheChosenKindOnly() {
        String token = "_token_=" + Backend.signIn("13700110022").token;
        // These direct calls record history for the member: 草莓 as a goods search and 鲜果 as a store
        // search. The screen's default goods history then shows only 草莓.
        Backend.call("goods/goodsList", token + "&p=1&keyword=" + Backend.encode("草莓"));
        Backend.call("store/getStoreList", token + "&p=1&ps=10&name=" + Backend.encode("鲜果"));
        SearchActivity search = screens.open(SearchActivity.class, null);
        assertEquals(Arrays.asList("草莓"), tags(search, R.id.tfl_search));

        search.findViewById(R.id.tv_search_clear).performClick();
        Backend.settle();
        assertEquals(Arrays.asList(), tags(search, R.id.tfl_search));
        // Clearing must empty only the goods history: the goods list is empty while the store list
        // still starts with 鲜果.
        assertEquals(0, Backend.call("goods/historyKeyword", token + "&type=goods").getAsJsonObject("data")
                .getAsJsonArray("list").size());
        assertEquals("鲜果", Backend.call("goods/historyKeyword", token + "&type=store").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("keyword").getAsString());
    }
}
