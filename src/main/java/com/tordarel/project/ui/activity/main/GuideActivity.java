/*
 * Welcome screen whose only action is a skip button; it opens MainActivity and finishes itself, so
 * pressing back does not return here.
 */
package com.tordarel.project.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.GuideDelegate;


import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;

/**
 *description : 欢迎界面
 */
public class GuideActivity extends ActivityPresenter<GuideDelegate> {

    @Override
    protected Class<GuideDelegate> getViewClass() {
        return GuideDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The skip button is the only id registered, so it is the only case onClick needs.
        viewDelegate.setClickListeners(this,R.id.bt_guide_skip);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.bt_guide_skip:
                startActivity(new Intent(this,MainActivity.class));
                finish();
                break;
        }
    }

}
