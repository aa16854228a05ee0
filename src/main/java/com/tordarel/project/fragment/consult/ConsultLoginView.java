/*
 * View delegate for the login prompt; it supplies only the fragment_consult_login layout and adds
 * nothing to the base binding.
 */
package com.tordarel.project.fragment.consult;

import app.ui2.BaseDelegate;
import com.tordarel.project.R;

public class ConsultLoginView extends BaseDelegate {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consult_login;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
    }
}
