/*
 * An Activity base that builds its screen through a ViewHost subclass: onCreate instantiates the
 * class returned by getViewClass, installs its root view and optional toolbar, binds it, then
 * calls initViews, initListeners and initData in that order. Network failures show a toast and
 * dismiss the loading dialog, which is created on first use and reused after that.
 */
package com.tordarel.project.framework.presenter;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import app.ui2.ViewHost;

import com.android.volley.VolleyError;
import com.tordarel.project.ui.activity.base.BaseActivity;
import com.tordarel.project.ui.widget.dialog.LoadingDialog;
import com.tordarel.project.util.ToastUtil;

/**
 * Activity 作为 presenter：创建视图代理 T，绑定视图后依次调用各初始化钩子
 */
public abstract class ActivityPresenter<T extends ViewHost> extends BaseActivity {
    protected T viewDelegate;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // newInstance needs an accessible no-argument constructor on the view class; any
            // failure aborts onCreate with a RuntimeException.
            viewDelegate = getViewClass().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("create view delegate failed", e);
        }
        viewDelegate.createView(getLayoutInflater(), null, savedInstanceState);
        setContentView(viewDelegate.getRootView());
        toolbar = viewDelegate.getToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // Binding comes after setContentView and the action bar setup, so the three init hooks run
        // against a bound view delegate.
        viewDelegate.bindActivity();
        initViews();
        initListeners();
        initData();
    }

    protected abstract Class<T> getViewClass();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A menu resource of 0 means the screen has no options menu to inflate.
        if (viewDelegate.getMenuRes() != 0) {
            getMenuInflater().inflate(viewDelegate.getMenuRes(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.show(this, "网络请求失败");
        hideLoading();
    }

    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 防止重复点击：短时间内禁用该视图
     */
    protected void disableView(final View v) {
        v.setEnabled(false);
        // Re-enables the view after 1000 ms; clicks in between reach a disabled view.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 1000);
    }
}
