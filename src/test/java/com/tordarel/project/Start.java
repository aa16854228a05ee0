package com.tordarel.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The README's start: the backend replacement, then the launcher Activity and each screen it leads to on a first
 * opening (splash, guide, main), printed and drawn to target/screens/. Not a test: run with mvn -B test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    /**
     * Numbers the pictures in visiting order, so the file names sort as the screens came: 1-…,
     * 2-…, 3-….
     */
    private int shown;

    @Test
    public void start() throws IOException {
        System.out.println("backend replacement at " + Backend.server().url());
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = show(next);
        // The splash leaves on its own once its requests are answered; the intent it starts exists
        // only after it finishes.
        Backend.await(splash::isFinishing);

        Activity guide = show(shadowOf(splash).getNextStartedActivity());
        // Skipping the guide starts the main screen, the last one shown.
        guide.findViewById(R.id.bt_guide_skip).performClick();

        show(shadowOf(guide).getNextStartedActivity());
    }

    /** Starts the screen of the intent, waits for its requests, prints it and saves its picture. */
    private Activity show(Intent intent) throws IOException {
        Class<? extends Activity> type;
        try {
            // The intent names its class as a string; asSubclass fails here if that class is not
            // an Activity.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a failure of the run.
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets the screen's requests answer, so the picture shows their results.
        Backend.settle();
        View screen = activity.getWindow().getDecorView();
        View host = activity.findViewById(android.R.id.tabhost);
        if (host != null) {  // Robolectric's TabHost lays the tab views over the content: into the TabWidget with them
            TabHost tabs = (TabHost) host;
            // Child 0 stays; the rest are moved one by one, and each removal shifts the next into
            // index 1.
            while (tabs.getChildCount() > 1) {
                View tab = tabs.getChildAt(1);
                tabs.removeView(tab);
                // Width 0 with weight 1: the tabs share the widget's width equally.
                tab.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                tabs.getTabWidget().addView(tab);
            }
            tabs.getTabWidget().setCurrentTab(tabs.getCurrentTab());  // and marks the shown tab selected, as on a device
            // The views moved after the last layout: measure and lay out again at the window's own
            // size, or the picture keeps the old positions.
            screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        }
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/screens/" + ++shown + "-" + type.getSimpleName() + ".png");
        // The folder may not exist yet; the result is not checked, since an existing folder is
        // fine.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the picture.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + shown + ": " + type.getName() + " -> " + file);
        return activity;
    }
}
