/*
 * A bottom-bar tab that holds a selected flag and plays a tap animation. The setters store its
 * settings, and every frame reads them: over the duration the view swells to animationScale and
 * back, while its text size moves evenly from the start size to the end size.
 */
package widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordarel.project.R;

/**
 * 底部标签（布局 home_bottom_text）：选中状态，以及切换时的动画——
 * 标签先缩放到 animationScale 再回到原大小，同时文字大小从 range 的第二个值变到第一个值
 */
public class BottomTabView extends LinearLayout {
    /**
     * Found in onFinishInflate, so null until the layout is inflated.
     */
    public TextView tabText;
    private boolean bottomBarSelected;
    private float animationScale = 1f;
    private int toTextSize;
    private int fromTextSize;

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tabText = (TextView) findViewById(R.id.bottom_tab_text);
    }

    public boolean isBottomBarSelected() {
        return bottomBarSelected;
    }

    public void setBottomBarSelected(boolean selected) {
        // Stores the flag only; nothing is redrawn here.
        this.bottomBarSelected = selected;
    }

    public void setAnimationScale(float scale) {
        animationScale = scale;
    }

    /**
     * @param toTextSize   动画结束时的文字大小
     * @param fromTextSize 动画开始时的文字大小
     */
    public void setAnimationRange(int toTextSize, int fromTextSize) {
        this.toTextSize = toTextSize;
        this.fromTextSize = fromTextSize;
    }

    public void playAnimation(int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // sin(π·f) rises from 0 to 1 and back, so with animationScale 1.2 the scale is
                // 1.14 at f = 0.25, 1.2 at 0.5 and 1 again at the end.
                float scale = 1 + (animationScale - 1) * (float) Math.sin(Math.PI * fraction);
                setScaleX(scale);
                setScaleY(scale);
                // setTextSize(float) takes sp; e.g. going from 12 to 14 gives 13 halfway.
                tabText.setTextSize(fromTextSize + (toTextSize - fromTextSize) * fraction);
            }
        });
        animator.start();
    }

    public void setTextColor(String color) {
        tabText.setTextColor(Color.parseColor(color));
    }
}
