package com.tordarel.project.ui.widget.recyclerview.refresh;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新的回调
 */
public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
