/*
 * A TabHost whose tabs are fragments: each tab's TabHost content is an empty View, while
 * onTabChanged runs one FragmentTransaction that hides every other tab's fragment and shows, or on
 * first visit instantiates and adds, the selected one. setup(context, manager, containerId) must
 * be called before addTab, because addTab reads the manager and onTabChanged uses all three.
 * TabInfo records per tab its tag, class, arguments and live fragment, which is looked up by tag
 * so fragments restored after recreation are reused. An outside listener is stored and called
 * after each commit.
 */
package com.tordarel.project.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * 以碎片为内容的 TabHost：切换标签时隐藏上一个碎片、显示（第一次时添加）新的碎片，
 * 碎片不会被销毁重建，它们在 onHiddenChanged 中得知自己被显示或隐藏
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    private final ArrayList<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager manager;
    private int containerId;
    private OnTabChangeListener onTabChangeListener;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this object with the superclass directly, because the override below only
        // stores outside listeners and never reaches the TabHost.
        super.setOnTabChangedListener(this);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    public void addTab(TabSpec tabSpec, Class<?> fragmentClass, Bundle args) {
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                // Placeholder content only: the visible fragment lives in the container passed to
                // setup, not inside the TabHost.
                return new View(context);
            }
        });
        TabInfo info = new TabInfo(tabSpec.getTag(), fragmentClass, args);
        // 界面重建时碎片已由 FragmentManager 恢复
        info.fragment = manager.findFragmentByTag(info.tag);
        tabs.add(info);
        addTab(tabSpec);
        // TabHost 加入第一个标签时选中它并回调 onTabChanged；Robolectric 的 TabHost 只把它记为当前标签
        if (tabs.size() == 1 && info.fragment == null) {
            onTabChanged(info.tag);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (TabInfo info : tabs) {
            if (!info.tag.equals(tabId)) {
                if (info.fragment != null) {
                    transaction.hide(info.fragment);
                }
            } else if (info.fragment == null) {
                // Created only on first selection and added under the tab's tag, so
                // findFragmentByTag can find it after recreation.
                info.fragment = Fragment.instantiate(context, info.fragmentClass.getName(), info.args);
                transaction.add(containerId, info.fragment, info.tag);
            } else {
                transaction.show(info.fragment);
            }
        }
        transaction.commit();
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    private static class TabInfo {
        final String tag;
        final Class<?> fragmentClass;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> fragmentClass, Bundle args) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }
    }
}
