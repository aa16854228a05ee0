/*
 * Fragment pager whose subclasses supply each page through createItem.
 */
package app.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * Fragment 分页的 Adapter：子类在 createItem 中给出每页的 Fragment
 */
public abstract class BasePagerAdapter extends FragmentPagerAdapter {

    public BasePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The container is always passed as null, so createItem cannot use it; it must also return
        // a Fragment, or this cast throws.
        return (Fragment) createItem(null, position);
    }

    public abstract Object createItem(ViewGroup container, int position);
}
