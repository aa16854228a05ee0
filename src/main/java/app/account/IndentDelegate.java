/*
 * Hosts the order list as tabs over a ViewPager. initView styles the tab text, setupTabs then
 * builds tabs and pages from a title list and binds them, and setCurrentPage switches pages.
 * setupTabs must therefore run before setCurrentPage.
 */
package app.account;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import app.adapter2.PersonalPagerAdapter;
import app.ui2.BaseDelegate;

import com.tordarel.project.R;

import java.util.ArrayList;

/**
 * @description 我的订单
 */

public class IndentDelegate extends BaseDelegate {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_indent;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("我的订单");
        tabLayout = findView(R.id.tl_indent);
        viewPager = findView(R.id.vp_indent);
        // Gap between pages, in pixels.
        viewPager.setPageMargin(5);
        //设置字体颜色
        int normalColor = Color.parseColor("#999999");
        int selectedColor = Color.parseColor("#ff771e");
        tabLayout.setTabTextColors(normalColor,selectedColor);
    }

    @Override
    public Toolbar getToolbar() {
        return findView(R.id.toolbar);
    }

    /**
     * Adds one tab per title in list order, then gives the same titles to the pager adapter. With
     * five titles, for example, the offscreen limit below works out to 4.
     */
    public void setupTabs(FragmentManager manager, ArrayList<String> titles) {
        for(int index=0, size = titles.size(); index<size; index++) {  // 设置title
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(index)));
        }
        PersonalPagerAdapter adapter = new PersonalPagerAdapter(manager, titles);

        viewPager.setAdapter(adapter);
        // 各页常驻：页面在 onActivityCreated 里注册 EventBus，“全部”页各按钮的事件也由其他页处理
        viewPager.setOffscreenPageLimit(titles.size() - 1);
        tabLayout.setupWithViewPager(viewPager);       // 绑定
        tabLayout.setTabsFromPagerAdapter(adapter);

    }

    /**
     * 设置显示页面
     * @param position 页面
     */
    public void setCurrentPage(int position) {
        // Only positions 0 to 4 move the pager. Any other value, such as 5 or -1, leaves the
        // current page unchanged.
        switch (position) {
            case 0:
                viewPager.setCurrentItem(0);
                break;
            case 1:
                viewPager.setCurrentItem(1);
                break;
            case 2:
                viewPager.setCurrentItem(2);
                break;
            case 3:
                viewPager.setCurrentItem(3);
                break;
            case 4:
                viewPager.setCurrentItem(4);
                break;

        }
    }
}
