/*
 * Supplies the layout of the last guide page and looks up its start button after the base initView
 * has run.
 */
package app.fragment;

import android.widget.Button;

import app.ui2.BaseDelegate;

import com.tordarel.project.R;

public class GuideThirdDelegate extends BaseDelegate {

    private Button startButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_c;
    }

    @Override
    public void initView() {
        super.initView();

        startButton = findView(R.id.bt_guide_go);
    }

}
