package app.ui2;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View that manages rendering view.
 */
public interface ViewHost {
    /**
     * 生成视图
     */
    void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 绑定Activity
     */
    void bindActivity();

    /**
     * 获取menuresid
     */
    int getMenuRes();

    /**
     * 获取toolbar
     */
    Toolbar getToolbar();

    /**
     * 获取根布局
     */
    View getRootView();
}
