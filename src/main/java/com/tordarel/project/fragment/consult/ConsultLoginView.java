package com.tordarel.project.fragment.consult;

import app.ui2.BaseActivity;
import com.tordarel.project.R;

public class ConsultLoginView extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consult_login;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
    }
}
