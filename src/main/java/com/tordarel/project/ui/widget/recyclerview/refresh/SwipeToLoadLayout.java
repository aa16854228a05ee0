/*
 * Adds a load-more state to SwipeRefreshLayout and makes a refresh started in code call its
 * listener too. Both setters count only a change from off to on as a start, and then post the
 * listener call so it runs after the caller returns. Loading more is only a flag here. An up-swipe
 * that ends while swipe_target cannot scroll further down also sets it, and the owner must set it
 * back to false before another load can start.
 */
package com.tordarel.project.ui.widget.recyclerview.refresh;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tordarel.project.R;

/**
 * 下拉刷新、上拉加载更多的容器，内容为 id 为 swipe_target 的子视图。
 * setRefreshing(true) / setLoadingMore(true) 开始刷新 / 加载更多，并回调对应的监听；内容到底后上拉也开始加载更多
 */
public class SwipeToLoadLayout extends SwipeRefreshLayout {
    /**
     * Copy of the listener given to the parent, so setRefreshing can call it too.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadingMore;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Read before super changes isRefreshing(), so a second setRefreshing(true) posts nothing.
        boolean start = refreshing && !isRefreshing();
        super.setRefreshing(refreshing);
        if (start && refreshListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    refreshListener.onRefresh();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            View target = findViewById(R.id.swipe_target);
            // e.g. down at 900 and up at 700: 200 px is past the touch slop, so if the target is
            // at its end this counts as a load-more swipe.
            if (downY - ev.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && target != null && !ViewCompat.canScrollVertically(target, 1)) {
                setLoadingMore(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        boolean start = loadingMore && !this.loadingMore;
        this.loadingMore = loadingMore;
        if (start && loadMoreListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMore();
                }
            });
        }
    }
}
