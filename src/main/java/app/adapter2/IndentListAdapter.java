/*
 * Binds each order to a list row: the store header, the status text and totals, one inflated child
 * row per goods item, and a row of action buttons whose visibility depends on the numeric order
 * status. The buttons do nothing to the order themselves. Each one posts an event on the default
 * EventBus carrying the order id, the order sn or the goods list, for a subscriber to handle.
 * Every image is loaded through ImageLoader, using the Glide request builder supplied by the
 * caller.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordarel.project.R;
import com.tordarel.project.base.IndentObjectBase;
import com.tordarel.project.base.IndentObjectGoods;
import com.tordarel.project.eventbean.PayOrderEvent;
import com.tordarel.project.eventbean.CancelOrderEvent;
import com.tordarel.project.eventbean.ReceiveGoodsEvent;
import com.tordarel.project.eventbean.RemindDeliveryEvent;
import com.tordarel.project.eventbean.TheGoodsCommentEvent;
import com.tordarel.project.eventbean.OrderDetailEvent;
import com.tordarel.project.network.imageload.ImageLoader;
import com.tordarel.project.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

 public class IndentListAdapter extends app.recycler.BaseRecyclerAdapter<IndentObjectBase> {
    /**
     * A single request builder supplied by the caller and reused for the store logo and every
     * goods thumbnail in every row.
     */
    private com.bumptech.glide.DrawableRequestBuilder<String> imageRequest;
    private Context context;

    public IndentListAdapter(Context context, int layoutResId, List<IndentObjectBase> data, com.bumptech.glide.DrawableRequestBuilder<String> glideRequest) {
        super(context, layoutResId, data);
        this.context = context;
        this.imageRequest=glideRequest;
    }

    @Override
    protected void convert(app.recycler.ViewHolder holder, final IndentObjectBase indents, int position) {
        final ArrayList<IndentObjectGoods> goods = indents.getGoods();
        LinearLayout goodsLayout = (LinearLayout) holder.getView(R.id.ll_indent_centent);
        // One params object is shared by all child rows of this order. Each row gets a 5-pixel top
        // margin to separate it from the previous one.
        LinearLayout.LayoutParams params_indent_child_layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params_indent_child_layout.setMargins(0, 5, 0, 0);
        // Holders are recycled, so the goods rows of whatever order was bound before must be
        // cleared. Without this they would pile up beneath the new ones.
        goodsLayout.removeAllViews();


        ImageView store_icon = (ImageView) holder.getView(R.id.iv_indent_store_icon);
        TextView store_name = (TextView) holder.getView(R.id.tv_indent_store_name);

        TextView tv_count = (TextView) holder.getView(R.id.tv_item_indent_count);
        TextView tv_price = (TextView) holder.getView(R.id.tv_item_indent_price);
        TextView tv_item_indent_status = (TextView) holder.getView(R.id.tv_item_indent_status);

        TextView tv_all_delect = (TextView) holder.getView(R.id.tv_all_delect);
        TextView tv_all_refund= (TextView) holder.getView(R.id.tv_all_refund);
        TextView tv_payment_delete= (TextView) holder.getView(R.id.tv_payment_delete);
        TextView tv_payment_pay= (TextView) holder.getView(R.id.tv_payment_pay);
        TextView tv_delivery_remind= (TextView) holder.getView(R.id.tv_delivery_remind);
        TextView tv_the_goods_round= (TextView) holder.getView(R.id.tv_the_goods_round);
        TextView tv_the_goods_commit= (TextView) holder.getView(R.id.tv_the_goods_commit);
        TextView tv_comments= (TextView) holder.getView(R.id.tv_comments);

        LinearLayout ll_item_bt= (LinearLayout) holder.getView(R.id.ll_item_bt);
        LinearLayout ll_item_indent_first= (LinearLayout) holder.getView(R.id.ll_item_indent_first);
        TextView tv_item_indent_first_tip= (TextView) holder.getView(R.id.tv_item_indent_first_tip);
        TextView tv_item_indent_first_price= (TextView) holder.getView(R.id.tv_item_indent_first_price);

        // The same placeholder drawable is passed twice, one for the loading state and one for the
        // error state.
        ImageLoader.loadImage(imageRequest,store_icon,indents.getStore_logo(),R.drawable.ic_home_store_default,R.drawable.ic_home_store_default);
        store_name.setText(indents.getStore_name());
        tv_item_indent_status.setText(indents.getOrder_status_format());
        tv_count.setText("共" + indents.getTotal_quantity() + "件商品");
        tv_price.setText(indents.getOrder_amount());
        // Joins the goods ids with commas and no trailing comma. index always equals i + 1, so
        // only the last item skips the separator: ids 7, 8, 9 give "7,8,9".
        StringBuilder sb = new StringBuilder();
        int i = 0;
        int index = 1;
        while (i < indents.getGoods().size()) {
            // The child is inflated without a parent and then added with the shared params, so the
            // layout's own root params are replaced.
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_indent_child, null);
            goodsLayout.addView(inflate, params_indent_child_layout);
            ImageView indent_child_icon = (ImageView) inflate.findViewById(R.id.iv_indent_child_icon);
            TextView indent_child_title = (TextView) inflate.findViewById(R.id.tv_indent_child_title);
            TextView indent_child_content = (TextView) inflate.findViewById(R.id.tv_indent_child_standard_content);
            TextView indent_child_kg = (TextView) inflate.findViewById(R.id.tv_indent_child_kg);
            TextView indent_child_count = (TextView) inflate.findViewById(R.id.tv_indent_child_count);
            TextView indent_child_price = (TextView) inflate.findViewById(R.id.tv_indent_child_price);
            // Each goods item fills one child row: image, name, two spec lines, price and an
            // "x"-prefixed quantity.
            ImageLoader.loadImage(imageRequest,indent_child_icon,indents.getGoods().get(i).getGoods_iamge(),R.drawable.ic_home_goods_default,R.drawable.ic_home_goods_default);
            indent_child_title.setText(indents.getGoods().get(i).getGoods_name());
            indent_child_content.setText(indents.getGoods().get(i).getSpec_1());
            indent_child_kg.setText(indents.getGoods().get(i).getSpec_2());
            indent_child_price.setText(indents.getGoods().get(i).getPrice());
            indent_child_count.setText("x"+indents.getGoods().get(i).getQuantity());
            if (index != indents.getGoods().size()) {
                sb.append(indents.getGoods().get(i).getGoods_id()).append(",");
            } else {
                sb.append(indents.getGoods().get(i).getGoods_id());
            }
            i++;
            index++;
        }
        // A status that is not a decimal integer, or is null, makes parseInt throw and the bind
        // fails. The parsed value is final so the click listeners below can capture it.
        final int  status= Integer.parseInt(indents.getStatus());
        LogUtil.log("type"+status);
        // Only case 30 shows this button and no other case hides it, so it is hidden first.
        // Otherwise a recycled row could keep it visible.
        tv_the_goods_round.setVisibility(View.GONE);
        // Each case sets the visibility of every other button, because a recycled row may arrive
        // with any combination left over.
        switch (status) {
            // Status 10 gets the same button set as 20 and 26: only the delivery reminder is
            // shown.
            case 10:
                ll_item_bt.setVisibility(View.VISIBLE);
                ll_item_indent_first.setVisibility(View.GONE);
                tv_all_refund.setVisibility(View.GONE);
                tv_all_delect.setVisibility(View.GONE);
                tv_payment_delete.setVisibility(View.GONE);
                tv_payment_pay.setVisibility(View.GONE);
                tv_delivery_remind.setVisibility(View.VISIBLE);
                tv_the_goods_commit.setVisibility(View.GONE);
                tv_comments.setVisibility(View.GONE);
                break;
            case 11://待支付，可以支付和删除
                ll_item_bt.setVisibility(View.VISIBLE);
                ll_item_indent_first.setVisibility(View.GONE);
                tv_all_refund.setVisibility(View.GONE);
                tv_all_delect.setVisibility(View.GONE);
                tv_payment_delete.setVisibility(View.VISIBLE);
                tv_payment_pay.setVisibility(View.VISIBLE);
                tv_payment_pay.setText("支付");
                tv_delivery_remind.setVisibility(View.GONE);
                tv_the_goods_commit.setVisibility(View.GONE);
                tv_comments.setVisibility(View.GONE);
                break;
            // Like 11, but it also shows the amount line, filled from first_amount, and relabels
            // the pay button.
            case 12://待支付定金（预售定金未付，支付定金价格）
                ll_item_bt.setVisibility(View.VISIBLE);
                ll_item_indent_first.setVisibility(View.VISIBLE);
                tv_item_indent_first_tip.setText("待付订金:");
                tv_item_indent_first_price.setText(indents.getFirst_amount());
                tv_all_refund.setVisibility(View.GONE);
                tv_all_delect.setVisibility(View.GONE);
                tv_payment_delete.setVisibility(View.VISIBLE);
                tv_payment_pay.setVisibility(View.VISIBLE);
                tv_payment_pay.setText("支付定金");
                tv_delivery_remind.setVisibility(View.GONE);
                tv_the_goods_commit.setVisibility(View.GONE);
                tv_comments.setVisibility(View.GONE);
                break;
            // Same layout as 12, but the amount line and the payment use second_amount instead.
            case 22://待支付尾款（预售尾款未付，支付尾款价格）
                ll_item_bt.setVisibility(View.VISIBLE);
                ll_item_indent_first.setVisibility(View.VISIBLE);
                tv_item_indent_first_tip.setText("待付尾款:");
                tv_item_indent_first_price.setText(indents.getSecond_amount());
                tv_all_refund.setVisibility(View.GONE);
                tv_all_delect.setVisibility(View.GONE);
                tv_payment_delete.setVisibility(View.VISIBLE);
                tv_payment_pay.setVisibility(View.VISIBLE);
                tv_payment_pay.setText("支付尾款");
                tv_delivery_remind.setVisibility(View.GONE);
                tv_the_goods_commit.setVisibility(View.GONE);
                tv_comments.setVisibility(View.GONE);
                break;
            case 20://待发货，可以提醒发货
            case 26:
                ll_item_bt.setVisibility(View.VISIBLE);
                ll_item_indent_first.setVisibility(View.GONE);
                tv_all_refund.setVisibility(View.GONE);
                tv_all_delect.setVisibility(View.GONE);
                tv_payment_delete.setVisibility(View.GONE);
                tv_payment_pay.setVisibility(View.GONE);
                tv_delivery_remind.setVisibility(View.VISIBLE);
                tv_the_goods_commit.setVisibility(View.GONE);
                tv_comments.setVisibility(View.GONE);
                break;
            // The only state showing two non-payment buttons: one opens the order detail and the
            // other confirms receipt.
            case 30:
                ll_item_bt.setVisibility(View.VISIBLE);
                ll_item_indent_first.setVisibility(View.GONE);
                tv_all_refund.setVisibility(View.GONE);
                tv_all_delect.setVisibility(View.GONE);
                tv_payment_delete.setVisibility(View.GONE);
                tv_payment_pay.setVisibility(View.GONE);
                tv_delivery_remind.setVisibility(View.GONE);
                tv_the_goods_round.setVisibility(View.VISIBLE);
                tv_the_goods_commit.setVisibility(View.VISIBLE);
                tv_comments.setVisibility(View.GONE);
                break;
            // Only the comment button is shown.
            case 40://待评论
                ll_item_bt.setVisibility(View.VISIBLE);
                ll_item_indent_first.setVisibility(View.GONE);
                tv_all_refund.setVisibility(View.GONE);
                tv_all_delect.setVisibility(View.GONE);
                tv_payment_delete.setVisibility(View.GONE);
                tv_payment_pay.setVisibility(View.GONE);
                tv_delivery_remind.setVisibility(View.GONE);
                tv_the_goods_commit.setVisibility(View.GONE);
                tv_comments.setVisibility(View.VISIBLE);
                break;
            // Any unlisted status hides the whole button bar, and with it every button.
            default:
                ll_item_bt.setVisibility(View.GONE);
                ll_item_indent_first.setVisibility(View.GONE);
                tv_all_refund.setVisibility(View.GONE);
                tv_all_delect.setVisibility(View.GONE);
                tv_payment_delete.setVisibility(View.GONE);
                tv_payment_pay.setVisibility(View.GONE);
                tv_delivery_remind.setVisibility(View.GONE);
                tv_the_goods_commit.setVisibility(View.GONE);
                tv_comments.setVisibility(View.GONE);
                break;
        }

        // Listeners are installed on every bind, whether or not the button is visible. Each one
        // captures this order and its status, replacing the previous order's listener.
        tv_payment_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is posted only for 11, 12 and 22, the statuses in which the delete button
                // is shown.
                switch (status){
                    case 11:
                    case 12:
                    case 22:
                        CancelOrderEvent cancelOrderEvent=new CancelOrderEvent();
                        cancelOrderEvent.setOrderId(indents.getOrder_id());
                        EventBus.getDefault().post(cancelOrderEvent);
                        break;
                }
            }
        });

        tv_payment_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment event is keyed by order sn, while the other events use the order id.
                PayOrderEvent payOrderEvent=new PayOrderEvent();
                payOrderEvent.setOrderSn(indents.getOrder_sn());
                // The price follows the status: 11 sends the full order amount, 12 the first
                // amount and 22 the second. Any other status posts the event with no price set.
                switch (status){
                    case 11:
                        payOrderEvent.setOrderPrice(indents.getOrder_amount());
                        break;
                    case 12:
                        payOrderEvent.setOrderPrice(indents.getFirst_amount());
                        break;
                    case 22:
                        payOrderEvent.setOrderPrice(indents.getSecond_amount());
                        break;
                }
               EventBus.getDefault().post(payOrderEvent);
            }
        });

        tv_delivery_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemindDeliveryEvent remindDeliveryEvent=new RemindDeliveryEvent();
                remindDeliveryEvent.setOrderId(indents.getOrder_id());
                EventBus.getDefault().post(remindDeliveryEvent);
            }
        });

        // This button posts an order-detail event, not a receipt event; the one on the next view
        // does that.
        tv_the_goods_round.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailEvent orderDetailEvent=new OrderDetailEvent();
                orderDetailEvent.setOrderId(indents.getOrder_id());
                EventBus.getDefault().post(orderDetailEvent);
            }
        });

        tv_the_goods_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReceiveGoodsEvent receiveGoodsEvent=new ReceiveGoodsEvent();
                receiveGoodsEvent.setOrderId(indents.getOrder_id());
                EventBus.getDefault().post(receiveGoodsEvent);
            }
        });
        tv_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other events, this one also carries the whole goods list, so the
                // subscriber can offer a comment for each item.
                TheGoodsCommentEvent theGoodsCommentEvent=new TheGoodsCommentEvent();
                theGoodsCommentEvent.setOrderId(indents.getOrder_id());
                theGoodsCommentEvent.setGoods(indents.getGoods());
                EventBus.getDefault().post(theGoodsCommentEvent);
            }
        });
    }

}
