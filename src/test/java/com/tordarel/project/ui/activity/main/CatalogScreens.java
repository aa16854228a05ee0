package com.tordarel.project.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tordarel.project.Backend;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalog tests' screens: opened as the app opens them (set up, focused, their requests answered), and destroyed
 * after the test, so that they leave EventBus and the next test's events reach only its own screens.
 */
public class CatalogScreens extends ExternalResource {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
        screens.add(screen);
        Backend.settle();
        return screen.get();
    }

    @Override
    protected void after() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
    }

    /** A screen's list (R.id.swipe_target or the given one), laid out on a 720x1280 screen. */
    public static RecyclerView rows(Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    /** The texts of the view {@code id} in the rows of a list, top down. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
