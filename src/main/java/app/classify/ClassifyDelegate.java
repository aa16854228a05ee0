/*
 * Builds a two-pane category screen: a vertical strip of tab views inside a scroll view on the
 * left, and a pager of fragment pages on the right, kept in step both ways. setTabs inflates one
 * tab per name and uses each tab's list index as its view id. setPages then installs the page
 * adapter and the page listener. A tab click only moves the pager; the page listener then
 * highlights the matching tab and scrolls the strip so that tab is centred. The tab lists filled
 * by setTabs are read by that listener, so setTabs has to run before any page can be selected.
 */
package app.classify;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.adapter.GuidePagerAdapter;
import app.ui2.BaseDelegate;

import com.tordarel.project.R;

import java.util.ArrayList;

public class ClassifyDelegate extends BaseDelegate {

    private RelativeLayout searchBar;
    private ScrollView leftScroll;
    private LinearLayout toolsLayout;

    private ViewPager rightPager;

    private ArrayList<TextView> tabViews;
    private ArrayList<View> contentViews;

    /**
     * Index of the tab currently highlighted; it starts at 0 to match the highlightTab(0) call at
     * the end of setTabs.
     */
    private int selectedIndex = 0;

    /**
     * Height of the left scroll view and half of that height, both measured lazily; 0 means not
     * yet measured, so a scroll view that is not yet laid out is measured again on the next call.
     */
    private int cachedHeight = 0;
    private int cachedOffset = 0;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            if (rightPager.getCurrentItem() != position) {
                rightPager.setCurrentItem(position);
            }

            if (selectedIndex != position) {
                highlightTab(position);
                scrollToTab(position);
            }

            selectedIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // each tab's id is its page index
            rightPager.setCurrentItem(v.getId());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    public void initView() {
        super.initView();

        searchBar = findView(R.id.rl_classify_search);
        leftScroll = findView(R.id.sv_classify_left);
        toolsLayout = findView(R.id.tools);
        rightPager = findView(R.id.vp_classify_right);
    }

    public void setPages(FragmentManager fm, ArrayList<Fragment> pages) {
        GuidePagerAdapter adapter = new GuidePagerAdapter(fm, pages);
        rightPager.setAdapter(adapter);
        rightPager.setOnPageChangeListener(pageChangeListener);
    }

    // scrolls the left list so that the selected tab sits in its middle
    private void scrollToTab(int index) {
        // Example: a tab with top 900 and height 100, in a strip 800 high, gives 900 - 400 + 50 =
        // 550, which puts the tab's centre at 950, the middle of the visible range 550 to 1350.
        int scrollY = contentViews.get(index).getTop() - getScrollCenter();
        scrollY += getViewHeight(contentViews.get(index)) / 2;
        leftScroll.smoothScrollTo(0, scrollY);
    }

    private int getScrollCenter() {

        if (cachedOffset == 0) {
            cachedOffset = getScrollHeight() / 2;
        }
        return cachedOffset;
    }

    private int getScrollHeight() {

        if (cachedHeight == 0) {
            cachedHeight = leftScroll.getBottom() - leftScroll.getTop();
        }
        return cachedHeight;
    }

    private int getViewHeight(View v) {
        return v.getBottom() - v.getTop();
    }

    public void setTabs(ArrayList<String> tabNames) {

        tabViews = new ArrayList<>();
        contentViews = new ArrayList<>();

        // tabNames must hold at least one name, because tab 0 is highlighted as soon as the loop
        // ends.
        for (int i = 0; i < tabNames.size(); i++) {
            View child = LayoutInflater.from(activity)
                    .inflate(R.layout.item_b_top_nav_layout, null);
            child.setId(i);
            child.setOnClickListener(tabClickListener);
            TextView title = (TextView) child.findViewById(R.id.text);
            title.setText(tabNames.get(i));
            toolsLayout.addView(child);
            tabViews.add(title);
            contentViews.add(child);
        }
        highlightTab(0);
        // An offscreen limit equal to the tab count keeps every page's fragment alive once it is
        // created, so switching tabs does not rebuild pages.
        rightPager.setOffscreenPageLimit(tabNames.size());
    }

    /**
     * Resets every other tab to a transparent background and the plain text colour, then gives the
     * chosen tab a white background and the highlight colour; an index outside the tab list
     * throws.
     */
    private void highlightTab(int index) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (i != index) {
                tabViews.get(i).setBackgroundResource(android.R.color.transparent);
                tabViews.get(i).setTextColor(Color.parseColor("#454545"));
            }
        }
        tabViews.get(index).setBackgroundResource(R.color.white);
        tabViews.get(index).setTextColor(Color.parseColor("#FFA81D"));
    }
}
