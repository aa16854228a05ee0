/*
 * A TextView that, once run() is called, counts down once a second by re-posting itself as a
 * Runnable, with days folded into the hours, and stops at zero.
 */
package com.tordarel.project.ui.widget.timerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时控件：setTimes 设定 {天, 时, 分, 秒}，run() 后每秒减一并显示 时:分:秒，到 0 停止
 */
public class TimeDownView extends TextView implements Runnable {
    private long seconds;
    private boolean running;

    public TimeDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimes(int[] times) {
        // e.g. {1, 2, 3, 4}: ((24 + 2) × 60 + 3) × 60 + 4 = 93784 s, shown as 26:03:04.
        seconds = ((times[0] * 24L + times[1]) * 60 + times[2]) * 60 + times[3];
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        // Drops any pending tick, so calling run() again does not start a second chain.
        removeCallbacks(this);
        long left = Math.max(seconds, 0);
        setText(String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
        running = left > 0;
        if (running) {
            seconds = left - 1;
            postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
        running = false;
    }
}
