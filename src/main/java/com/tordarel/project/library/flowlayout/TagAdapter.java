/*
 * Wraps a caller's list, stored without copying, and turns each item into a view through getView;
 * a null list gives a count of zero.
 */
package com.tordarel.project.library.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的数据：每一项由 getView 做成一个标签
 */
public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
