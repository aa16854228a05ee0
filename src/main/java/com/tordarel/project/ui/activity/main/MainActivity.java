/*
 * Hosts the main screen through MainDelegate and listens on the default EventBus. It refreshes the
 * bottom tab states whenever a tab reports being shown or the login state changes. Registration in
 * onCreate and removal in onDestroy bound the period in which events arrive.
 */
package com.tordarel.project.ui.activity.main;

import android.os.Bundle;

import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.LoginStateChanged;

import app.ui.MainDelegate;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 主界面：底部五个标签（首页、分类、咨询、购物车、我的）
 */
public class MainActivity extends ActivityPresenter<MainDelegate> {

    @Override
    protected Class<MainDelegate> getViewClass() {
        return MainDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * 标签页显示时发出自己的 TAG：底部标签按选中状态刷新
     */
    @Subscribe
    public void onTabShown(String tag) {
        // The tag value is not read; any String posted on the default bus triggers the refresh.
        viewDelegate.refreshTabStates();
    }

    /**
     * 登录或退出后同样刷新底部标签
     */
    @Subscribe
    public void onLoginStateChanged(LoginStateChanged event) {
        viewDelegate.refreshTabStates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
