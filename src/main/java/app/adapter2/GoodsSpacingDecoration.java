/*
 * Adds a fixed vertical gap below every item of a RecyclerView and paints that gap a light grey.
 * getItemOffsets reserves the space as a bottom offset. onDraw then fills it with a rectangle the
 * width of the parent, excluding padding. The gap is given in dp and converted to pixels once, in
 * the constructor, using the screen density.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GoodsSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Used when no spacing is given. At density 2.0 it becomes 30 px.
     */
    private static final int DEFAULT_SPACING_DP = 15;
    private int spacingPx;
    private Paint paint;
    private Context context;

    public GoodsSpacingDecoration(Context context) {
        this.context = context;
        spacingPx = dpToPx(DEFAULT_SPACING_DP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#f6f6f6"));
    }

    public GoodsSpacingDecoration(Context context, int spacingDp) {
        this.context = context;
        this.spacingPx = dpToPx(spacingDp);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#f6f6f6"));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // The strip starts below the child's bottom margin and is exactly as tall as the
            // offset reserved in getItemOffsets, so it fills that gap.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + spacingPx;
            c.drawRect(left, top, right, bottom, paint);
        }

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The space is reserved only below each item, including the last.
        outRect.set(0, 0, 0, spacingPx);
    }

    private int dpToPx(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 15 dp at density
        // 1.5 gives 22.5 + 0.5 = 23.
        return ((int) (dpValue * scale + 0.5f));
    }
}
