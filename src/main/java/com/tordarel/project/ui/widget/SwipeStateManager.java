/*
 * Tracks the swipe rows of a list: binding a row closes it, and closeAll closes every row bound so
 * far.
 */
package com.tordarel.project.ui.widget;

import android.view.View;

import swipe.SwipeItemAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * 列表中的侧滑行：绑定一行时关上它（复用的行不带着上一项的开合），closeAll() 关上绑过的所有行
 */
public class SwipeStateManager {
    private final SwipeItemAdapter adapter;
    /**
     * A set, so a recycled row that is bound many times is held only once.
     */
    private final Set<SwipeLayout> layouts = new HashSet<>();

    public SwipeStateManager(SwipeItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void bindView(View itemView, int position) {
        // The adapter gives the id of the row's SwipeLayout for each position.
        SwipeLayout layout = (SwipeLayout) itemView.findViewById(adapter.getSwipeViewId(position));
        layouts.add(layout);
        layout.close();
    }

    public void closeAll() {
        for (SwipeLayout layout : layouts) {
            layout.close();
        }
    }
}
