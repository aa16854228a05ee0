/*
 * A CircleIndicator from me.relex.circleindicator that adds only the constructor for inflating
 * from a layout.
 */
package com.tordarel.project.ui.widget.vpinfinite;

import android.content.Context;
import android.util.AttributeSet;

import me.relex.circleindicator.CircleIndicator;

/**
 * 轮播图的圆点指示器：setViewPager(SliderLayoutEx) 后随页面切换
 */
public class IndicatorViewEx extends CircleIndicator {

    public IndicatorViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
