package app.homeadapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

import com.bumptech.glide.DrawableRequestBuilder;
import com.tordarel.project.R;
import com.tordarel.project.network.imageload.ImageLoader;
import com.tordarel.project.object.GoodsObject;

import java.util.ArrayList;

/**
 * 首页推荐商品（两列），头部是首页的广告、入口和推荐店铺
 */
public class GoodsAdapter extends BaseRecyclerAdapter<GoodsObject> {
    private DrawableRequestBuilder<String> imageRequest;

    public GoodsAdapter(Context context, DrawableRequestBuilder<String> imageRequest, int layoutResId, ArrayList<GoodsObject> data) {
        super(context, layoutResId, data);
        this.imageRequest = imageRequest;
    }

    @Override
    protected void convert(ViewHolder holder, GoodsObject item, int position) {
        ImageView ivIcon = holder.getView(R.id.iv_home_goods_icon);
        TextView tvTitle = holder.getView(R.id.tv_home_goods_title);
        TextView tvStandard = holder.getView(R.id.tv_home_goods_standard_content);
        TextView tvKg = holder.getView(R.id.tv_home_goods_kg);
        TextView tvPrice = holder.getView(R.id.tv_home_goods_price);
        TextView tvSales = holder.getView(R.id.tv_home_goods_sales);
        TextView tvEvaluation = holder.getView(R.id.tv_home_goods_evaluation);
        ImageLoader.loadImage(imageRequest, ivIcon, item.getDefault_image(), R.drawable.ic_home_goods_default, R.drawable.ic_home_goods_default);
        tvTitle.setText(item.getGoods_name());
        tvStandard.setText(item.getSpec_2());
        tvKg.setText(item.getSpec_1());
        tvPrice.setText(item.getPrice());
        tvSales.setText(item.getSales());
        tvEvaluation.setText(item.getEvaluation() + "%");
    }
}
