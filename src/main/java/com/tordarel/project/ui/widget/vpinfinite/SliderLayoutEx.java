/*
 * A ViewPager that turns to the next page every INTERVAL ms by re-posting one Runnable.
 * setPagerAdapter starts it, and so does attaching while an adapter is set; detaching stops it.
 */
package com.tordarel.project.ui.widget.vpinfinite;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 轮播图：设置适配器后每隔几秒自动翻到下一页，最后一页之后回到第一页
 */
public class SliderLayoutEx extends ViewPager {
    private static final long INTERVAL = 3000;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            // With one page or none nothing turns, but the task keeps re-posting itself.
            if (count > 1) {
                // e.g. 3 pages while on the last, index 2: (2 + 1) % 3 = 0.
                setCurrentItem((getCurrentItem() + 1) % count);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public SliderLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagerAdapter(PagerAdapter adapter) {
        setAdapter(adapter);
        startAutoScroll();
    }

    public PagerAdapter getPagerAdapter() {
        return getAdapter();
    }

    public void startAutoScroll() {
        // Removing first leaves a single pending turn, so repeated starts do not speed the pages
        // up.
        removeCallbacks(nextPage);
        postDelayed(nextPage, INTERVAL);
    }

    public void stopAutoScroll() {
        removeCallbacks(nextPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getAdapter() != null) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
