/*
 * Builds the main screen's five-tab bottom bar on a `FragmentTabHost`. Each tab takes its fragment
 * class, icon and title from three arrays that share the same index. The localized title is used
 * both as the tab id and as the tab's visible text. `onTabChanged` uses that to find the newly
 * selected `BottomTabView` and animate and recolor only the tabs whose state changes.
 * `refreshTabStates` replays the animation for every tab from its current state without changing
 * the selection.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.tordarel.project.R;
import com.tordarel.project.fragment.base.FragmentTabHost;
import com.tordarel.project.fragment.consult.TabConsultFragment;
import com.tordarel.project.fragment.personal.PersonalFragment;

import app.fragment.TabHomeFragment;
import app.classify.ClassifyTabPresenter;
import app.cart.ShoppingCartPresenter;
import app.ui2.BaseDelegate;
import widget.BottomTabView;

import java.util.ArrayList;

public class MainDelegate extends BaseDelegate implements TabHost.OnTabChangeListener {

    /**
     * A pixel value set in `initView` to 9 × the system `scaledDensity`; for example, a density of
     * 3 gives 27. `normalTextSize` uses 6 and gives 18.
     */
    private int selectedTextSize;

    private int normalTextSize;

    /**
     * This array and the two below must keep the same length and order, because `initView` loops
     * over this array's length and indexes the other two with the same index.
     */
    private Class<?> fragmentClasses[] = {TabHomeFragment.class, ClassifyTabPresenter.class, TabConsultFragment.class, ShoppingCartPresenter.class, PersonalFragment.class};

    private int[] tabIcons = {R.drawable.home_tab_home_icon, R.drawable.home_tab_classify_icon, R.drawable.home_tab_consult_icon, R.drawable.home_tab_shop_icon, R.drawable.home_tab_personal_icon};

    private int[] tabTitles = {R.string.home_tab_home, R.string.home_tab_classify, R.string.home_tab_consult, R.string.home_tab_shopping_cart, R.string.home_tab_personal};

    /**
     * Filled by `createTabView` in tab order, so entry i is the view of tab i.
     */
    private ArrayList<BottomTabView> tabItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findView(R.id.main_toolbar);
    }

    @Override
    public void initView() {
        super.initView();
        selectedTextSize = (int) (Resources.getSystem().getDisplayMetrics().scaledDensity * 9);
        normalTextSize = (int) (Resources.getSystem().getDisplayMetrics().scaledDensity * 6);

        FragmentTabHost mTabHost = (FragmentTabHost) findView(android.R.id.tabhost);
        // The change listener is registered before `setup` and before any tab is added.
        mTabHost.setOnTabChangedListener(this);
        mTabHost.setup(activity, activity.getSupportFragmentManager(), android.R.id.tabcontent);
        mTabHost.getTabWidget().setDividerDrawable(null);
        // The activity's intent extras are passed as arguments to every tab fragment, all sharing
        // the same bundle.
        Bundle bundle = activity.getIntent().getExtras();
        for (int index = 0; index < fragmentClasses.length; index++) {

            // The tab id is the localized title. `onTabChanged` matches it against each tab's
            // text, so the titles must stay unique and the text must match the tag.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(activity.getResources().getString(tabTitles[index]));
            tabSpec.setIndicator(createTabView(index));
            mTabHost.addTab(tabSpec, fragmentClasses[index], bundle);
        }
    }

    private View createTabView(final int index) {

        // Each call appends to `tabItems`, which is why `createTabView` must run once per tab in
        // order.
        BottomTabView view = (BottomTabView) View.inflate(activity, R.layout.home_bottom_text, null);
        tabItems.add(view);
        TextView tabText = (TextView) view.findViewById(R.id.bottom_tab_text);
        Drawable drawableTop = activity.getResources().getDrawable(tabIcons[index]);
        // Places the icon above the title text.
        tabText.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
        tabText.setText(tabTitles[index]);

        return view;
    }

    @Override
    public void onTabChanged(String tabId) {

        for (int index = 0; index < tabItems.size(); index++) {
            final BottomTabView tabItem = tabItems.get(index);
            // Matches by comparing the displayed title with `tabId`; both come from the same
            // string resource, so they are equal for the chosen tab.
            if (tabItem.tabText.getText().toString().equals(tabId)) {
                // Only a change of state triggers the animation and color change, so reselecting
                // the current tab does nothing.
                if (!tabItem.isBottomBarSelected()) {
                    tabItem.setBottomBarSelected(true);
                    tabItem.setAnimationScale(1.1f);
                    // A selected tab animates at scale 1.1 with the selected size passed before
                    // the normal one; a deselected tab uses 0.9 and the reverse order.
                    tabItem.setAnimationRange(selectedTextSize, normalTextSize);
                    tabItem.playAnimation(150);
                    tabItem.setTextColor("#FFA81D");
                }
            } else {
                if (tabItem.isBottomBarSelected()) {
                    tabItem.setBottomBarSelected(false);
                    tabItem.setAnimationScale(0.9f);
                    tabItem.setAnimationRange(normalTextSize, selectedTextSize);
                    tabItem.playAnimation(150);
                    tabItem.setTextColor("#333333");
                }
            }
        }
    }

    public void refreshTabStates() {
        // Replays each tab's animation from its current selection flag, without changing the flag
        // or its text color.
        for (int index = 0; index < tabItems.size(); index++) {
            final BottomTabView tabItem = tabItems.get(index);
            if (tabItem.isBottomBarSelected()) {
                tabItem.setAnimationScale(1.1f);
                tabItem.setAnimationRange(selectedTextSize, normalTextSize);
                tabItem.playAnimation(150);
            } else {
                tabItem.setAnimationScale(0.9f);
                tabItem.setAnimationRange(normalTextSize, selectedTextSize);
                tabItem.playAnimation(150);
            }
        }
    }
}
