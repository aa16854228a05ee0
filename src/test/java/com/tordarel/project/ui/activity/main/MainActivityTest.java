/*
 * Drives the main screen's tab host through all five tabs twice. The first round records the
 * fragment found under each tab's tag. The second round checks that each tab shows that same
 * object, so no tab fragment is rebuilt. After every switch it also checks that only the current
 * tab's fragment is visible and that only its bottom-bar view is marked selected. tabView reaches
 * each tab's indicator through Robolectric's shadow of the host, looked up by the tab's title
 * string.
 */
package com.tordarel.project.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.fragment.base.FragmentTabHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import widget.BottomTabView;

/** The main screen's five tabs: each is made once, then hidden and shown; the bottom bar follows the choice. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Title resources in tab order: tabView turns index i into the string used as that tab's spec
     * tag, so this order must match the order of the host's tabs.
     */
    private static final int[] TITLES = {R.string.home_tab_home, R.string.home_tab_classify, R.string.home_tab_consult,
            R.string.home_tab_shopping_cart, R.string.home_tab_personal};

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    @Test
    public void switchesTheFiveTabsWithoutMakingThemAgain() {
        MainActivity main = screens.open(MainActivity.class, null);
        FragmentTabHost host = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        Fragment[] tabs = new Fragment[5];
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 5; i++) {
                host.setCurrentTab(i);  // Robolectric's TabHost keeps the tab views out of the TabWidget
                Backend.settle();
                Fragment shown = main.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag());
                if (round == 0) {
                    tabs[i] = shown;
                }
                assertSame(tabs[i], shown);
                for (int j = 0; j < 5; j++) {
                    // Tabs not yet visited in round one are still null, and null counts as not
                    // shown. For example, at i = 2 in round one, tabs[3] and tabs[4] are null and
                    // must compare equal to false.
                    assertEquals(i == j, tabs[j] != null && !tabs[j].isHidden());
                    assertEquals(i == j, tabView(host, j).isBottomBarSelected());
                }
            }
        }
    }

    private static BottomTabView tabView(FragmentTabHost host, int index) {
        String tag = host.getTabWidget().getContext().getString(TITLES[index]);
        return (BottomTabView) shadowOf(shadowOf(host).getSpecByTag(tag)).getIndicatorAsView();
    }
}
