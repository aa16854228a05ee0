/*
 * Supplies only the layout of the first guide page, with no views wired.
 */
package app.fragment;

import app.ui2.BaseDelegate;

import com.tordarel.project.R;

public class GuideFirstDelegate extends BaseDelegate {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_a;
    }


}
