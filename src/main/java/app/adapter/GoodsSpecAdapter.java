/*
 * Lists goods specification options, each row showing two spec strings, and highlights the one row
 * whose position matches selectedPosition. The owner records a choice with setSelectedPosition and
 * must then have rows rebound, because convert is the only place the highlight is applied.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

import com.tordarel.project.R;
import com.tordarel.project.base.SnapUpDetailSpec;

import java.util.List;

public class GoodsSpecAdapter extends BaseRecyclerAdapter<SnapUpDetailSpec> {
    /**
     * Starts as NO_POSITION (-1), which matches no row, so nothing is highlighted until a position
     * is set.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public GoodsSpecAdapter(Context context, int layoutResId, List<SnapUpDetailSpec> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder holder, SnapUpDetailSpec item, int position) {
        LinearLayout llType = holder.getView(R.id.ll_goods_deltails_dialog_type);
        TextView tvType1 = holder.getView(R.id.tv_goods_deltails_dialog_type1);
        TextView tvType2 = holder.getView(R.id.tv_goods_deltails_dialog_type2);
        tvType1.setText(item.getSpec_1());
        tvType2.setText(item.getSpec_2());
        // Both branches set the background and both text colors, so a recycled holder never keeps
        // the previous row's highlight.
        if (selectedPosition == position) {
            llType.setBackgroundResource(R.drawable.goods_deltails_type_press);
            tvType1.setTextColor(Color.parseColor("#FFA81D"));
            tvType2.setTextColor(Color.parseColor("#FFA81D"));
        } else {
            llType.setBackgroundResource(R.drawable.goods_deltails_type);
            tvType1.setTextColor(Color.parseColor("#7b7c7d"));
            tvType2.setTextColor(Color.parseColor("#7b7c7d"));
        }
    }

    /**
     * Only stores the index; visible rows keep their old look until they are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
