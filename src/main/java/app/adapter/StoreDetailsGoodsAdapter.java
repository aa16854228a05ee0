/*
 * Binds a store's goods rows: image, name, two specs, price, sales and evaluation, each taken
 * directly from the StoreDetailsGoods item.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

import com.tordarel.project.R;
import com.tordarel.project.network.imageload.ImageLoader;
import com.tordarel.project.object.StoreDetailsGoods;

import java.util.List;

public class StoreDetailsGoodsAdapter extends BaseRecyclerAdapter<StoreDetailsGoods>{
    private com.bumptech.glide.DrawableRequestBuilder<String> imageLoader;
    private Context context;

    public StoreDetailsGoodsAdapter(Context context, int layoutResId, List<StoreDetailsGoods> data, com.bumptech.glide.DrawableRequestBuilder<String> imageLoader) {
        super(context, layoutResId, data);
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    protected void convert(ViewHolder hodler, StoreDetailsGoods item, int position) {
        ImageView ivIcon = hodler.getView(R.id.iv_home_goods_icon);
        TextView tvTitle = hodler.getView(R.id.tv_home_goods_title);
        TextView tvStandard = hodler.getView(R.id.tv_home_goods_standard_content);
        TextView tvKg = hodler.getView(R.id.tv_home_goods_kg);
        TextView tvPrice = hodler.getView(R.id.tv_home_goods_price);
        TextView tvSales = hodler.getView(R.id.tv_home_goods_sales);
        TextView tvEvaluation = hodler.getView(R.id.tv_home_goods_evaluation);
        ImageLoader.loadImage(imageLoader, ivIcon, item.getDefault_image(), R.drawable.ic_home_goods_default, R.drawable.ic_home_goods_default);
        tvTitle.setText(item.getGoods_name());
        // In this row spec_2 fills the standard view and spec_1 the weight view.
        tvStandard.setText(item.getSpec_2());
        tvKg.setText(item.getSpec_1());
        tvPrice.setText(item.getPrice());
        tvSales.setText(item.getSales());
        // Evaluation is shown as a percentage by appending '%', e.g. 98 reads "98%".
        tvEvaluation.setText(item.getEvaluation() + "%");
    }
}
