/*
 * Binds each refund or after-sales record to a list row: the store header, the status, the
 * quantity and amount totals including shipping fee, and one child row per goods item. The goods
 * rows use the same child layout and view ids as the order list, so both screens show goods alike.
 * Unlike the order list, no buttons here depend on the status.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordarel.project.R;
import com.tordarel.project.base.RefundAndAfterBase;
import com.tordarel.project.base.RefundAndAfterGoodsBase;
import com.tordarel.project.network.imageload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RefundAndAfterAdapter extends app.recycler.BaseRecyclerAdapter<RefundAndAfterBase> {
    /**
     * A request builder supplied by the caller and reused for the store logo and every goods image
     * in the row.
     */
    private com.bumptech.glide.DrawableRequestBuilder<String> imageRequest;
    private Context context;

    public RefundAndAfterAdapter(Context context, int layoutResId, List<RefundAndAfterBase> data, com.bumptech.glide.DrawableRequestBuilder<String> glideRequest) {
        super(context, layoutResId, data);
        this.imageRequest = glideRequest;
        this.context = context;
    }

    @Override
    protected void convert(app.recycler.ViewHolder holder, RefundAndAfterBase refundAndAfters, int position) {
        final ArrayList<RefundAndAfterGoodsBase> goods = refundAndAfters.getGoods();
        ImageView iv_refund_and_after_store_icon = (ImageView) holder.getView(R.id.iv_refund_and_after_store_icon);
        TextView tv_refund_and_after_store_name = (TextView) holder.getView(R.id.tv_refund_and_after_store_name);
        TextView tv_refund_and_after_status = (TextView) holder.getView(R.id.tv_refund_and_after_status);

        LinearLayout goodsLayout = (LinearLayout) holder.getView(R.id.ll_refund_and_after_centent);
        TextView tv_count = (TextView) holder.getView(R.id.tv_item_refund_and_after_count);
        TextView tv_price = (TextView) holder.getView(R.id.tv_item_refund_and_after_price);
        TextView tv_transportation = (TextView) holder.getView(R.id.tv_item_refund_and_after_transportation);
        TextView tv_refund_and_after_call = (TextView) holder.getView(R.id.tv_refund_and_after_call);
        // One params object is shared by every goods row of this record, giving each a 5-pixel top
        // margin.
        LinearLayout.LayoutParams params_indent_child_layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params_indent_child_layout.setMargins(0, 5, 0, 0);
        // Without clearing, goods rows from the record previously bound to this holder would stay
        // above the new ones.
        goodsLayout.removeAllViews();

        ImageLoader.loadImage(imageRequest,iv_refund_and_after_store_icon,refundAndAfters.getStore_logo(),R.drawable.ic_home_store_default,R.drawable.ic_home_store_default);
        tv_refund_and_after_store_name.setText(refundAndAfters.getStore_name());
        tv_refund_and_after_status.setText(refundAndAfters.getOrder_status_format());
        // The quantity comes from total_quantity, not from the size of the goods list, so the two
        // may differ.
        tv_count.setText("共" + refundAndAfters.getTotal_quantity() + "件商品");
        tv_price.setText(refundAndAfters.getOrder_amount());
        // The shipping fee is wrapped in parentheses with a currency suffix, next to the amount
        // shown above.
        tv_transportation.setText("(含运费" + refundAndAfters.getShipping_fee() + "RMB)");
        tv_refund_and_after_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Builds a comma-joined goods id string with no trailing comma. index runs one ahead of i,
        // so the last item is appended bare: ids 3 and 5 give "3,5".
        StringBuilder sb = new StringBuilder();
        int i = 0;
        int index = 1;
        while (i < refundAndAfters.getGoods().size()) {
            // Reuses the order-list child layout; this relies on it keeping the same child view
            // ids looked up below.
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_indent_child, null);
            goodsLayout.addView(inflate, params_indent_child_layout);
            ImageView indent_child_icon = (ImageView) inflate.findViewById(R.id.iv_indent_child_icon);
            TextView indent_child_title = (TextView) inflate.findViewById(R.id.tv_indent_child_title);
            TextView indent_child_content = (TextView) inflate.findViewById(R.id.tv_indent_child_standard_content);
            TextView indent_child_kg = (TextView) inflate.findViewById(R.id.tv_indent_child_kg);
            TextView indent_child_count = (TextView) inflate.findViewById(R.id.tv_indent_child_count);
            TextView indent_child_price = (TextView) inflate.findViewById(R.id.tv_indent_child_price);
            // Each goods item fills its row with image, name, two spec lines, price and an
            // "x"-prefixed quantity.
            ImageLoader.loadImage(imageRequest,indent_child_icon,refundAndAfters.getGoods().get(i).getGoods_iamge(),R.drawable.ic_home_goods_default,R.drawable.ic_home_goods_default);
            indent_child_title.setText(refundAndAfters.getGoods().get(i).getGoods_name());
            indent_child_content.setText(refundAndAfters.getGoods().get(i).getSpec_1());
            indent_child_kg.setText(refundAndAfters.getGoods().get(i).getSpec_2());
            indent_child_price.setText(refundAndAfters.getGoods().get(i).getPrice());
            indent_child_count.setText("x"+refundAndAfters.getGoods().get(i).getQuantity());
            if (index != refundAndAfters.getGoods().size()) {
                sb.append(refundAndAfters.getGoods().get(i).getGoods_id()).append(",");
            } else {
                sb.append(refundAndAfters.getGoods().get(i).getGoods_id());
            }
            i++;
            index++;
        }


    }
}
