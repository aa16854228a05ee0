package app.fragment;

import app.ui2.BaseActivity;

import com.tordarel.project.R;

public class GuideFirstFragment extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_a;
    }


}
