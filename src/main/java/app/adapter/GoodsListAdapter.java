/*
 * Fills one goods row per GoodsListObject: the image, with the default goods drawable as fallback,
 * then the name, two spec fields, price, sales and an evaluation shown as a percentage. The image
 * request builder comes from the caller and is shared by every row.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

import com.bumptech.glide.DrawableRequestBuilder;
import com.tordarel.project.R;
import com.tordarel.project.network.imageload.ImageLoader;
import com.tordarel.project.object.GoodsListObject;

import java.util.ArrayList;

/**
 * 商品列表（分类、搜索、配送、市场自提）
 */
public class GoodsListAdapter extends BaseRecyclerAdapter<GoodsListObject> {
    private DrawableRequestBuilder<String> imageLoader;

    /**
     * The argument order differs from the base class: data comes before the loader, and the layout
     * id comes last.
     */
    public GoodsListAdapter(Context context, ArrayList<GoodsListObject> data, DrawableRequestBuilder<String> imageLoader, int layoutResId) {
        super(context, layoutResId, data);
        this.imageLoader = imageLoader;
    }

    @Override
    protected void convert(ViewHolder holder, GoodsListObject item, int position) {
        ImageLoader.loadImage(imageLoader, (ImageView) holder.getView(R.id.iv_goods_list_icon), item.getDefault_image(), R.drawable.ic_home_goods_default, R.drawable.ic_home_goods_default);
        ((TextView) holder.getView(R.id.tv_goods_list_title)).setText(item.getGoods_name());
        ((TextView) holder.getView(R.id.tv_goods_list_standard)).setText(item.getSpec_1());
        ((TextView) holder.getView(R.id.tv_goods_list_kg)).setText(item.getSpec_2());
        ((TextView) holder.getView(R.id.tv_goods_list_price)).setText(item.getPrice());
        ((TextView) holder.getView(R.id.tv_goods_list_sales)).setText(item.getSales());
        ((TextView) holder.getView(R.id.tv_goods_list_evaluation)).setText(item.getEvaluation() + "%");
    }
}
