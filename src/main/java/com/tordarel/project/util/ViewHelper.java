/*
 * getView casts its lookup to the caller's type unchecked, so a wrong type fails where the result
 * is assigned.
 */
package com.tordarel.project.util;

import android.view.View;

/**
 * 在一个布局（如列表的头部）里查找控件
 */
public class ViewHelper {
    private final View root;

    public ViewHelper(View root) {
        this.root = root;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) root.findViewById(id);
    }
}
