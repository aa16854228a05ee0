/*
 * Callbacks that SwipeLayout fires when its surface changes between open and closed.
 */
package com.tordarel.project.ui.widget;

/**
 * SwipeLayout 打开、关上的监听
 */
public interface SwipeLayoutListener {
    void onOpen(SwipeLayout layout);

    void onClose(SwipeLayout layout);
}
