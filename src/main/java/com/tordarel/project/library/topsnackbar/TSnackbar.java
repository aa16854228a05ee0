/*
 * A message bar added to the top of a parent view and removed after a delay. make walks up from
 * the given view to find the parent, the constructor builds a horizontal row holding the text and
 * a hidden action button, and show adds that row at the top and schedules its removal: 1500 ms for
 * LENGTH_SHORT, 2750 ms for any other duration.
 */
package com.tordarel.project.library.topsnackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordarel.project.R;

/**
 * 从顶部弹出的提示条，显示一段时间后自动消失
 */
public final class TSnackbar {
    public static final int LENGTH_SHORT = -1;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final Button actionView;
    private final int duration;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new LinearLayout(parent.getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView = new TextView(parent.getContext());
        textView.setId(R.id.snackbar_text);
        textView.setText(text);
        // 12 dp converted to pixels; at density 2.0 this gives 24 px of padding.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        // Width 0 with weight 1 lets the text take all the space the action button does not use.
        view.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        actionView = new Button(parent.getContext());
        actionView.setVisibility(View.GONE);
        view.addView(actionView);
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(findSuitableParent(view), text, duration);
    }

    /**
     * 窗口的内容区（android.R.id.content），没有挂到窗口上时取最外层的 ViewGroup
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = view instanceof ViewGroup ? (ViewGroup) view : null;
        ViewParent parent = view.getParent();
        // Stops at the content view or at the top of the hierarchy and returns the last ViewGroup
        // seen; that is null when the start view is not a ViewGroup and has no ViewGroup parent.
        while (view.getId() != android.R.id.content && parent instanceof ViewGroup) {
            view = (View) parent;
            fallback = (ViewGroup) view;
            parent = view.getParent();
        }
        return fallback;
    }

    public TSnackbar setActionTextColor(int color) {
        actionView.setTextColor(color);
        return this;
    }

    public View getView() {
        return view;
    }

    public void show() {
        // FrameLayout params with TOP gravity place the bar at the top edge, at full width and its
        // own height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        parent.addView(view, params);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(view);
            }
        }, duration == LENGTH_SHORT ? 1500 : 2750);
    }
}
