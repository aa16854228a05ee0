/*
 * Pages through a caller-supplied list of fragments: page i is element i, and the page count is
 * the list size. The list is kept by reference, not copied, so later changes to it affect the
 * pager.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 欢迎界面的页面适配器，每页一个碎片
 */
public class GuidePagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public GuidePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
