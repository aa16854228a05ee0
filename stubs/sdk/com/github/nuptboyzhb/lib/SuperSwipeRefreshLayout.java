// Stand-in for SuperSwipeRefreshLayout (com.github.nuptboyzhb.lib), which no registry serves: pull to refresh is the
// support library's own SwipeRefreshLayout, whose spinner (coloured with the header background) takes the place of
// the custom header view; so the header view is not shown, the content does not move with it, and the pull distance
// and threshold (onPullDistance / onPullEnable) are not reported. A pull past the spinner's distance tells onRefresh
// when it is let go. Only the members the app calls.
package com.github.nuptboyzhb.lib;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {
    private OnPullRefreshListener listener;

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderViewBackgroundColor(int color) {
        setProgressBackgroundColorSchemeColor(color);
    }

    public void setHeaderView(View headerView) {
    }

    public void setTargetScrollWithLayout(boolean scrollWithLayout) {
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * SwipeRefreshLayout starts refreshing when a pull is let go, but tells its own listener only at the end of its
     * spinner's animation, which runs only while the screen is drawn: tell ours when the pull is let go.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.onTouchEvent(event);
        if (!wasRefreshing && isRefreshing() && listener != null) {
            listener.onRefresh();
        }
        return handled;
    }
}
