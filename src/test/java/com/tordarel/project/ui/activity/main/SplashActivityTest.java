/*
 * Checks where the start screen leads. The first opening goes to the guide and stores
 * IS_FIRST_OPEN as false, so the next opening goes straight to the main screen. The guide test
 * checks the guide's three pages, then checks both ways out of it: skip on the first page and the
 * go button on the last. Each must start the main screen and finish the guide.
 */
package com.tordarel.project.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;

import app.common.PreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the first opening shows the guide, later ones the main screen; the guide's "skip" and "go". */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    /** The screen the splash opens once its time is up. */
    private static Intent next(Activity splash) {
        // The splash starts its next screen only once its time is up, so this waits until the
        // activity is finishing before reading the started intent.
        Backend.await(() -> splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstOpeningShowsTheGuideThenTheMainScreen() {
        SplashActivity splash = screens.open(SplashActivity.class, null);
        assertEquals(GuideActivity.class.getName(), next(splash).getComponent().getClassName());
        // The read passes true as the default, so getting false proves the splash wrote the flag
        // rather than leaving it unset.
        assertFalse(PreferenceUtil.getBoolean(splash, "IS_FIRST_OPEN", true));

        SplashActivity again = screens.open(SplashActivity.class, null);
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void guideSkipsOrGoesToTheMainScreen() {
        GuideActivity guide = screens.open(GuideActivity.class, null);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        guide.findViewById(R.id.bt_guide_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        GuideActivity last = screens.open(GuideActivity.class, null);
        pager = (ViewPager) last.findViewById(R.id.vp_guide);
        pager.setCurrentItem(2);
        // Page 2 is the last of the three. The go button is looked up by id, so the test polls
        // until it can be found, then clicks it.
        Backend.await(() -> last.findViewById(R.id.bt_guide_go) != null);
        last.findViewById(R.id.bt_guide_go).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());
        assertTrue(last.isFinishing());
    }
}
