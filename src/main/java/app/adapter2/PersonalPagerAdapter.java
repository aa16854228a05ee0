/*
 * Supplies pages for a pager that shows order lists, one page per title. createItem goes through
 * getFragment to createFragment, which builds a new fragment for each of positions 0 to 4. The
 * page count and page titles come only from the titles list, so its length and order must match
 * that fixed fragment order.
 */
package app.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.tordarel.project.fragment.personal.AcceptedIndentFragment;
import com.tordarel.project.fragment.personal.AllIndentFragment;
import com.tordarel.project.fragment.personal.FinishedIndentFragment;
import com.tordarel.project.fragment.personal.PendingIndentFragment;
import com.tordarel.project.fragment.personal.ShippedIndentFragment;

import java.util.ArrayList;

public class PersonalPagerAdapter extends app.pager.BasePagerAdapter {
    private ArrayList<String> titles;

    @Override
    public Object createItem(ViewGroup container, int position) {
        return getFragment(container, position);
    }

    public PersonalPagerAdapter(FragmentManager fm, ArrayList<String> titles) {
        super(fm);
        this.titles = titles;
    }

    public Fragment getFragment(ViewGroup container, int position) {
        return createFragment(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles list alone, so a list with more than five entries
        // yields pages with no fragment.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    private Fragment createFragment(int position) {
        // Positions 0 to 4 map, in order, to the all, pending, accepted, shipped and finished
        // fragments. Any other position returns null.
        return position == 0 ? new AllIndentFragment() : position == 1 ? new PendingIndentFragment():position == 2 ? new AcceptedIndentFragment():position == 3 ? new ShippedIndentFragment():position == 4 ? new FinishedIndentFragment() : null;
    }
}
