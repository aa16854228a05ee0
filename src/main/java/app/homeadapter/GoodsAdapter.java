package app.homeadapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
 * 首页推荐商品（两列），第一格是占满一行的首页头部
 */
public class GoodsAdapter extends BaseRecyclerAdapter<GoodsObject> {
    private static final int TYPE_HEADER = 1;

    private DrawableRequestBuilder<String> imageRequest;
    private View headerView;

    public GoodsAdapter(Context context, DrawableRequestBuilder<String> imageRequest, int layoutResId, ArrayList<GoodsObject> data) {
        super(context, layoutResId, data);
        this.imageRequest = imageRequest;
    }

    public void addHeaderView(View headerView) {
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.headerView = headerView;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : super.getItemViewType(position - 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? new ViewHolder(headerView) : super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position > 0) {
            super.onBindViewHolder(holder, position - 1);
        }
    }

    /**
     * 点击位置不算头部
     */
    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                listener.onItemClick(view, position - 1);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? manager.getSpanCount() : 1;
            }
        });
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
