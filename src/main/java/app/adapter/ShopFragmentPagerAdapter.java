/*
 * Serves a fixed list of fragments to a pager, with page titles from a parallel list. The base
 * adapter calls createItem, which returns the fragment already built at that position.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import app.pager.BasePagerAdapter;

import java.util.ArrayList;

public class ShopFragmentPagerAdapter extends BasePagerAdapter {

    /**
     * fragments and titles are read by the same index, so titles needs at least as many entries as
     * fragments.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public ShopFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public Fragment getItem(ViewGroup container, int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object createItem(ViewGroup container, int position) {
        return getItem(container, position);
    }
}
