/*
 * Binds sale goods rows: name, two specs, the current price and a struck-through original price,
 * the start time, and a sold percentage. That percentage drives both a progress bar and the buy
 * button's state.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

import com.tordarel.project.R;
import com.tordarel.project.base.SnapUpBase;
import com.tordarel.project.network.imageload.ImageLoader;

import java.util.List;

public class SnapUpAdapter extends BaseRecyclerAdapter<SnapUpBase> {
    private com.bumptech.glide.DrawableRequestBuilder imageLoader;
    public SnapUpAdapter(Context context, int layoutResId, com.bumptech.glide.DrawableRequestBuilder imageLoader, List<SnapUpBase> data) {
        super(context, layoutResId, data);
        this.imageLoader=imageLoader;
    }

    @Override
    protected void convert(ViewHolder holder, SnapUpBase item, int position) {
        TextView tvGoodTitle = holder.getView(R.id.tv_snap_up_title);
        TextView tvInfo = holder.getView(R.id.tv_snap_up_standard_content);
        TextView tvKg = holder.getView(R.id.tv_snap_up_kg);
        TextView tvPrice = holder.getView(R.id.tv_snap_up_price);
        TextView tvPriceDelete = holder.getView(R.id.tv_snap_up_delete);
        TextView tvStartTime =holder.getView(R.id.tv_snap_up_start_time);
        ProgressBar pbSnapUp = holder.getView(R.id.pb_snap_up_percent);
        TextView tvStartPercent = holder.getView(R.id.tv_snap_up_percent);
        ImageView ivIcon = holder.getView(R.id.iv_snap_up_icon);
        TextView tvStart = holder.getView(R.id.tv_snap_up_go);

        tvGoodTitle.setText(item.getGoods_name());
        tvInfo.setText(item.getSpec_1());
        tvKg.setText(item.getSpec_2());
        tvPrice.setText(item.getPrice());
        // The original price gets an RMB suffix here and a strike-through a few lines below, so it
        // reads as the former price beside the current one.
        tvPriceDelete.setText(item.getOriginal_price() + "RMB");
        tvStartTime.setText(item.getStart_time() + "开抢");
        // The same percentage feeds the bar and the label: 37 sets progress to 37 and reads
        // "已出售37%".
        pbSnapUp.setProgress(item.getSold_percent());
        tvStartPercent.setText("已出售" + item.getSold_percent() + "%");
        tvPriceDelete.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //普通文字删除线
        ImageLoader.loadImage(imageLoader, ivIcon, item.getDefault_image(), R.drawable.ic_home_goods_default, R.drawable.ic_home_goods_default);
        // Only exactly 100 counts as sold out, with the snap_up_gray background and "已售完"; any
        // other value, including one above 100, gets snap_up_orange and "马上抢". Both branches set
        // background and text, so recycled rows don't keep the other state.
        if (item.getSold_percent() == 100) {
            tvStart.setBackgroundResource(R.drawable.snap_up_gray);
            tvStart.setText("已售完");
        } else {
            tvStart.setBackgroundResource(R.drawable.snap_up_orange);
            tvStart.setText("马上抢");
        }

    }
}
