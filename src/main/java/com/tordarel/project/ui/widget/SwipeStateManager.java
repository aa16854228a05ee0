package com.tordarel.project.ui.widget;

import android.view.View;

import com.tordarel.project.util.Attributes;

import swipe.SwipeItemAdapter;
import ui.swipe.SwipeManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 记住列表中哪些侧滑行是打开的：绑定一行时按记下的状态打开或关上它
 */
public class SwipeStateManager implements SwipeManager {
    private final SwipeItemAdapter adapter;
    private final Set<Integer> openPositions = new HashSet<>();
    private final Set<SwipeLayout> layouts = new HashSet<>();
    private Attributes.Mode mode = Attributes.Mode.Single;

    public SwipeStateManager(SwipeItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void bindView(View itemView, int position) {
        SwipeLayout layout = (SwipeLayout) itemView.findViewById(adapter.getSwipeViewId(position));
        addLayout(layout);
        if (isOpen(position)) {
            layout.open();
        } else {
            layout.close();
        }
    }

    @Override
    public List<Integer> getOpenPositions() {
        return new ArrayList<>(openPositions);
    }

    @Override
    public List<SwipeLayout> getLayouts() {
        return new ArrayList<>(layouts);
    }

    @Override
    public boolean isOpen(int position) {
        return openPositions.contains(position);
    }

    @Override
    public void openItem(int position) {
        if (mode == Attributes.Mode.Single) {
            openPositions.clear();
        }
        openPositions.add(position);
        adapter.onDataBound();
    }

    @Override
    public void closeItem(int position) {
        openPositions.remove(position);
        adapter.onDataBound();
    }

    @Override
    public void closeAll() {
        openPositions.clear();
        for (SwipeLayout layout : layouts) {
            layout.close();
        }
    }

    @Override
    public void addLayout(SwipeLayout layout) {
        layouts.add(layout);
    }

    @Override
    public void removeLayout(SwipeLayout layout) {
        layouts.remove(layout);
    }

    @Override
    public Attributes.Mode getMode() {
        return mode;
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }
}
