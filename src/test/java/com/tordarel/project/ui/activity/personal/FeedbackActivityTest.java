/*
 * Drives the feedback screen against the in-process shop server. Each test opens the screen
 * through the CatalogScreens rule and fills and commits it through the shared type helper. It then
 * checks what the server recorded, the latest toast, and whether the screen finished.
 */
package com.tordarel.project.ui.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.ShopServer;

/** Feedback: what the user types reaches the server; an empty field sends nothing; a failed send is reported. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    /**
     * Every test goes through this helper. The screen is opened, filled and committed in that
     * order, and Backend.settle() runs before the caller asserts, so the request and its callback
     * have completed by then.
     */
    private FeedbackActivity type(String content, String contact) {
        FeedbackActivity activity = screens.open(FeedbackActivity.class, null);
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText(content);
        ((EditText) activity.findViewById(R.id.et_feedback_contact)).setText(contact);
        activity.findViewById(R.id.ib_feedback_commit).performClick();
        Backend.settle();
        return activity;
    }

    @Test
    public void sendsFeedbackToTheServer() {
        ShopServer server = Backend.server();
        FeedbackActivity activity = type("香蕉有点熟过头了", "13800000001");

        // The newest entry is read from the last index rather than index 0, so the check does not
        // depend on entries already on the server.
        ShopServer.Feedback last = server.feedback().get(server.feedback().size() - 1);
        assertEquals("香蕉有点熟过头了", last.content);
        assertEquals("13800000001", last.phone);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldSendsNothing() {
        ShopServer server = Backend.server();
        int before = server.feedback().size();
        FeedbackActivity activity = type("没有留联系方式", "");

        // Comparing against the size taken before the send shows that nothing was stored when the
        // contact field was empty.
        assertEquals(before, server.feedback().size());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void failedSendShowsNetworkError() {
        ShopServer server = Backend.server();
        // The flag makes the server answer with a malformed response. The finally block clears it,
        // so later tests that share the server get normal answers.
        server.answerMalformed(true);
        try {
            FeedbackActivity activity = type("内容", "13800000002");
            assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
            assertTrue(!activity.isFinishing());
        } finally {
            server.answerMalformed(false);
        }
    }
}
