/*
 * Reaches the chat screen the way a user does: a goods details screen for good "3" is opened, its
 * consult button clicked, and the intent it started is used to open ChatActivity, so the store id
 * travels in that intent. Tests type into the edit field, press send and read EMMessage items from
 * the list adapter. The second test rebuilds the activity from its saved state to check that the
 * chat is not added twice.
 */
package com.tordarel.project.ui.activity.consult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        // The intent comes from the consult click rather than being built by hand, so the test
        // covers the extras goods details puts into it.
        ChatActivity chat = screens.open(ChatActivity.class, shadowOf(details).getNextStartedActivity());

        ((EditText) chat.findViewById(android.R.id.edit)).setText("脐橙还有大果吗");
        chat.findViewById(android.R.id.button1).performClick();
        ListView messages = (ListView) chat.findViewById(android.R.id.list);
        assertEquals(1, messages.getAdapter().getCount());
        // The list holds only the message just sent, so item 0 is it.
        assertEquals("脐橙还有大果吗", ((EMMessage) messages.getAdapter().getItem(0)).getText());
        // Good "3" belongs to store "1": the message is addressed to "store_1" and the shop button
        // carries store_id "1".
        assertEquals("store_1", ((EMMessage) messages.getAdapter().getItem(0)).getTo());

        chat.findViewById(android.R.id.button2).performClick();
        Intent store = shadowOf(chat).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("store_id"));
    }

    /** The screen turned (made again from its saved state): it shows the one chat with the store, not two. */
    @Test
    public void aTurnedScreenShowsOneChat() {
        Backend.signIn("13700110042");
        GoodsDetailsActivity details = screens.open(GoodsDetailsActivity.class, new Intent().putExtra("good_id", "3"));
        details.findViewById(R.id.ll_goods_details_consult).performClick();
        // Built with Robolectric directly because recreate needs the controller. setup runs the
        // activity up to resumed, and recreate destroys it and makes it again from the saved
        // state.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().recreate();

        // One child in the container means the restored chat was reused, not a second one added
        // beside it.
        assertEquals(1, ((ViewGroup) chat.get().findViewById(R.id.fl_chat_container)).getChildCount());
        ((EditText) chat.get().findViewById(android.R.id.edit)).setText("有礼盒装吗");
        chat.get().findViewById(android.R.id.button1).performClick();
        EMMessage sent = (EMMessage) ((ListView) chat.get().findViewById(android.R.id.list)).getAdapter().getItem(0);
        assertEquals("store_1", sent.getTo());
        // Destroyed here because it was built outside the screens rule.
        chat.destroy();
    }
}
