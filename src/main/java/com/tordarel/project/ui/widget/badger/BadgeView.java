/*
 * Badge that installs itself beside a target view at construction. It swaps the target in its
 * parent for a FrameLayout that holds the target centred and the badge at the top right. The badge
 * starts hidden until show() is called.
 */
package com.tordarel.project.ui.widget.badger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：显示在目标控件右上角的红色数字，先隐藏，show() 后出现
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        // Sizes are dp times density; for example, density 2 gives a 16px radius, 32px minimum
        // width and 8px side padding, so a single digit renders as a round dot.
        background.setCornerRadius(8 * density);
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        // setTextSize without a unit is in sp.
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        setVisibility(GONE);

        // 用一个 FrameLayout 替换目标控件在父布局中的位置，目标和角标都放进去
        ViewGroup parent = (ViewGroup) target.getParent();
        // The target must already be in a ViewGroup; its index and layout params go to the frame,
        // so sibling order and the slot's size stay the same.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(context);
        parent.addView(frame, index, params);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
