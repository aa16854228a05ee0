/*
 * Opens the feedback screen, shows a message through its view delegate's showSnackbar and reads it
 * back from the snackbar_text view in the window, proving the message appears even though that
 * delegate has no anchor set.
 */
package com.tordarel.project.framework.presenter;

import app.ui2.BaseDelegate;

import static com.tordarel.project.CatalogScreens.text;
import static org.junit.Assert.assertEquals;

import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.ui.activity.personal.FeedbackActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityPresenterTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    /** The feedback delegate never sets a snackbar anchor (contentView): the message still shows. */
    @Test
    public void messageShowsOnADelegateWithoutAnchor() {
        // The delegate is reached by casting the activity to ActivityPresenter and reading its
        // viewDelegate field.
        FeedbackActivity activity = screens.open(FeedbackActivity.class, null);
        ((BaseDelegate) ((ActivityPresenter<?>) activity).viewDelegate).showSnackbar("请填写反馈内容");

        assertEquals("请填写反馈内容", text(activity.getWindow().getDecorView(), R.id.snackbar_text));
    }
}
