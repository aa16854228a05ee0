package com.tordarel.project.ui.activity.consult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMMessage;
import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.ui.activity.main.GoodsDetailsActivity;
import com.tordarel.project.ui.activity.main.StoreDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat with a store, opened from goods details: a sent message shows; the shop button opens the store. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    @Test
    public void sendsAMessageToTheStore() {
        Backend.signIn("13700110041");
        GoodsDetailsActivity details = screens.open(GoodsDetailsActivity.class, new Intent().putExtra("good_id", "3"));
        details.findViewById(R.id.ll_goods_details_consult).performClick();
        ChatActivity chat = screens.open(ChatActivity.class, shadowOf(details).getNextStartedActivity());

        ((EditText) chat.findViewById(android.R.id.edit)).setText("脐橙还有大果吗");
        chat.findViewById(android.R.id.button1).performClick();
        ListView messages = (ListView) chat.findViewById(android.R.id.list);
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("脐橙还有大果吗", ((EMMessage) messages.getAdapter().getItem(0)).getText());
        assertEquals("store_1", ((EMMessage) messages.getAdapter().getItem(0)).getTo());

        chat.findViewById(android.R.id.button2).performClick();
        Intent store = shadowOf(chat).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("store_id"));
    }
}
