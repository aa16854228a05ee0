package com.tordarel.project.framework.presenter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.tordarel.project.R;
import com.tordarel.project.ui.activity.personal.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityPresenterTest {

    /** The feedback delegate never sets a snackbar anchor (contentView): the message still shows. */
    @Test
    public void messageShowsOnADelegateWithoutAnchor() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((app.ui2.BaseActivity) ((ActivityPresenter<?>) activity).viewDelegate).showMessage("请填写反馈内容");

        assertEquals("请填写反馈内容", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
    }
}
