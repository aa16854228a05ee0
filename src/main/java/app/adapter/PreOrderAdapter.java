/*
 * Shows pre-order goods rows: a title with the pre-order tag, the image, two spec strings, the
 * price, remaining stock and the deposit percentage, each read straight from the OrderList item.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

import com.tordarel.project.R;
import com.tordarel.project.base.OrderList;
import com.tordarel.project.network.imageload.ImageLoader;

import java.util.List;

public class PreOrderAdapter extends BaseRecyclerAdapter<OrderList> {
    /**
     * Raw Glide request builder passed in by the caller and handed to ImageLoader for each row's
     * picture.
     */
    private com.bumptech.glide.DrawableRequestBuilder imageLoader;

    public PreOrderAdapter(Context context, int layoutResId, com.bumptech.glide.DrawableRequestBuilder imageLoader, List<OrderList> data) {
        super(context, layoutResId, data);
        this.imageLoader = imageLoader;
    }

    @Override
    protected void convert(ViewHolder holder, OrderList item, int position) {
        ImageView ivIcon = holder.getView(R.id.iv_order_icon);
        TextView tvTitle = holder.getView(R.id.tv_order_item_title);
        TextView tvStandard = holder.getView(R.id.tv_order_item_standard);
        TextView tvKg = holder.getView(R.id.tv_order_item_page);
        TextView tvOriginalPrice = holder.getView(R.id.tv_order_item_price);
        TextView tvPreOrderNum = holder.getView(R.id.tv_order_item_sales);
        TextView tvPrePrice = holder.getView(R.id.tv_order_item_deposit_percent);
        tvTitle.setText("[预购]" + item.getGoods_name());
        ImageLoader.loadImage(imageLoader, ivIcon, item.getDefault_image(), R.drawable.ic_home_goods_default, R.drawable.ic_home_goods_default);
        // spec_1 fills the standard view and spec_2 the weight view.
        tvStandard.setText(item.getSpec_1());
        tvKg.setText(item.getSpec_2());
        tvOriginalPrice.setText(item.getPrice());
        // Stock and deposit are wrapped in fixed text: a stock of 8 reads "剩余8箱" and a deposit of
        // 30 reads "30%".
        tvPreOrderNum.setText("剩余" + item.getStock() + "箱");
        tvPrePrice.setText(item.getDeposit_percent() + "%");
    }
}
