/*
 * Swipe-to-reveal row built on ViewDragHelper. The helper captures only the last child and keeps
 * its left edge between minus the first child's width and 0. On release, or through
 * open()/close(), setOpen snaps the surface to one end, records the state, and notifies the
 * listener if the state changed. onLayout reapplies the open offset, because a normal layout puts
 * the surface back at 0.
 */
package com.tordarel.project.ui.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑行：第一个子 View 是底层（删除等按钮，靠右），最后一个子 View 是表层。
 * 表层向左拖过底层宽度的一半松手即打开、露出底层，否则关上；open() / close() 直接打开、关上
 */
public class SwipeLayout extends FrameLayout {

    /** LayDown：底层不动，表层滑开后露出它 */
    public enum ShowMode {
        LayDown
    }

    private final ViewDragHelper dragHelper;
    private SwipeLayoutListener swipeListener;
    /**
     * Whether the surface is logically open; relayouts and listener calls follow this flag.
     */
    private boolean open;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == getSurfaceView();
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                // Stops a scrolling parent, such as a list, from taking over the gesture once the
                // surface is being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets the helper treat horizontal movement as a drag.
                return getDragDistance();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // For example, with a bottom width of 200, a drag to -250 is held at -200 and a
                // drag right to 30 is held at 0.
                return Math.max(-getDragDistance(), Math.min(0, left));
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Opens past half the width: with a width of 200, release at -120 opens and
                // release at -80 closes.
                setOpen(releasedChild.getLeft() < -getDragDistance() / 2);
            }
        });
    }

    // LayDown is the only mode, so there is nothing to keep
    public void setShowMode(ShowMode showMode) {
    }

    public void setSwipeListener(SwipeLayoutListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void open() {
        setOpen(true);
    }

    public void close() {
        setOpen(false);
    }

    private void setOpen(boolean open) {
        View surface = getSurfaceView();
        // Moves by the difference from the current left edge, with no animation, so it snaps
        // correctly from any dragged position.
        surface.offsetLeftAndRight((open ? -getDragDistance() : 0) - surface.getLeft());
        if (this.open != open) {
            this.open = open;
            if (swipeListener != null) {
                if (open) {
                    swipeListener.onOpen(this);
                } else {
                    swipeListener.onClose(this);
                }
            }
        }
    }

    private View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    /** 表层能滑开的距离：底层的宽度 */
    private int getDragDistance() {
        return getChildAt(0).getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (open) {
            getSurfaceView().offsetLeftAndRight(-getDragDistance());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }
}
