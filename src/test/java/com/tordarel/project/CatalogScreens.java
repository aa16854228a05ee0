package com.tordarel.project;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The tests' screens: opened as the app opens them (set up, focused, their requests answered), and destroyed after the
 * test, so that they leave EventBus and the next test's events reach only its own screens; and what is done on them.
 */
public class CatalogScreens extends ExternalResource {
    /**
     * Every screen opened by the test, destroyed in opening order after it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    public <T extends Activity> T open(Class<T> type, Intent intent) {
        Backend.server();
        // setup runs create, start and resume and makes the screen visible; window focus is given
        // as well, as on a device.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
        screens.add(screen);
        // Waits for the requests the screen sent while opening.
        Backend.settle();
        return screen.get();
    }

    /** Comes back to the screen from one that it opened. */
    public void back(Activity activity) {
        for (ActivityController<?> screen : screens) {
            if (screen.get() == activity) {
                // Only the matching screen is paused and resumed; the requests its resume sends
                // are awaited below.
                screen.pause().resume();
            }
        }
        Backend.settle();
    }

    @Override
    protected void after() {
        for (ActivityController<?> screen : screens) {
            // Screens a test has already finished are destroyed too.
            screen.destroy();
        }
    }

    /** A screen's list, laid out on a 720x1280 screen. */
    public static RecyclerView rows(Activity activity, int id) {
        return rows(activity.getWindow().getDecorView(), id, 1280);
    }

    /** The list under root, laid out 720 wide and as high as given, so that its rows (that fit) are there. */
    public static RecyclerView rows(View root, int id, int height) {
        RecyclerView list = (RecyclerView) root.findViewById(id);
        // EXACTLY specs force this size whatever the parent says; without a layout pass the list
        // has no rows as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, height);
        return list;
    }

    /** The texts of the view {@code id} in the rows of a list, top down. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only laid-out rows count, so rows below the given height are missing; rows without the
        // view, such as a head, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Backend.settle();
    }

    /** Turns the wheels of the picker dialog just shown to the given rows and confirms. */
    public static void pick(int... values) {
        // The dialog content's first child is expected to hold the confirm button at 0 and the row
        // of wheels at 1.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(i)).setValue(values[i]);
        }
        picker.getChildAt(0).performClick();  // 确定
        Backend.settle();
    }

    /** Clicks the row of the action sheet just shown that shows the text. */
    public static void choose(String text) {
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < sheet.getChildCount(); i++) {
            // The whole text must match; the first matching row is clicked.
            if (((TextView) sheet.getChildAt(i)).getText().toString().equals(text)) {
                sheet.getChildAt(i).performClick();
                Backend.settle();
                return;
            }
        }
        // No row matched, so the sheet shown doesn't have this choice.
        throw new AssertionError("no " + text);
    }
}
