/*
 * Called, through a posted task, when SwipeToLoadLayout starts loading more.
 */
package com.tordarel.project.ui.widget.recyclerview.refresh;

/**
 * 上拉加载更多的回调
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
