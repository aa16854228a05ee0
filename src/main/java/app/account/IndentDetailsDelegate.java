/*
 * Renders one order's details. initView caches every view; fillData copies the order, address and
 * goods data into them, inflates one row per item with its refund controls, and picks the action
 * buttons from the numeric order status. markRefunding later switches a single row to the
 * in-progress label. Clicking a row's refund control posts a RefundEvent on the default EventBus
 * with the item's id and position. markRefunding takes that same position, so row positions in
 * goodsContainer must match positions in the goods list.
 */
package app.account;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui2.BaseDelegate;

import com.bumptech.glide.DrawableRequestBuilder;
import com.tordarel.project.R;
import com.tordarel.project.base.IndentDetailsAddress;
import com.tordarel.project.base.IndentDetailsGoods;
import com.tordarel.project.base.IndentDetailsOrder;
import com.tordarel.project.eventbean.RefundEvent;
import com.tordarel.project.network.imageload.ImageLoader;
import com.tordarel.project.object.IndentDetailsObject;
import com.tordarel.project.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * @description 订单详情
 */
public class IndentDetailsDelegate extends BaseDelegate {

    private TextView snView;
    private TextView statusView;
    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private ImageView storeIconView;
    private TextView storeNameView;
    private TextView paymentView;
    private TextView addPriceView;
    private TextView shippingFeeView;
    private TextView amountView;
    private LinearLayout goodsContainer;
    private TextView addTimeView;
    /**
     * Container for the bottom action buttons. fillData shows it for the statuses it handles and
     * hides it for all others.
     */
    private RelativeLayout operationLayout;
    private TextView payButton;
    private TextView deleteButton;
    private TextView remindButton;
    private TextView commitButton;
    private TextView roundButton;
    private TextView commentsView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_indent_details;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("订单详情");
        snView = (TextView) findView(R.id.tv_indent_details_sn_content);
        statusView = (TextView) findView(R.id.tv_indent_details_status);
        nameView = (TextView) findView(R.id.tv_indent_details_name);
        phoneView = (TextView) findView(R.id.tv_indent_details_phone);
        addressView = (TextView) findView(R.id.tv_indent_details_address);
        storeIconView = (ImageView) findView(R.id.iv_indent_details_store_icon);
        storeNameView = (TextView) findView(R.id.tv_indent_details_store_name);
        paymentView = (TextView) findView(R.id.tv_indent_payment);
        addPriceView = (TextView) findView(R.id.tv_indent_details_add_price);
        shippingFeeView = (TextView) findView(R.id.tv_indent_details_shipping_fee);
        goodsContainer = (LinearLayout) findView(R.id.ll_indent_details_centent);
        amountView = (TextView) findView(R.id.tv_indent_details_amount);
        addTimeView = (TextView) findView(R.id.tv_indent_details_add_time);
        operationLayout = (RelativeLayout) findView(R.id.rl_operation_bt);
        payButton = (TextView) findView(R.id.tv_payment_pay);
        deleteButton = (TextView) findView(R.id.tv_payment_delete);
        remindButton = (TextView) findView(R.id.tv_delivery_remind);
        commitButton = (TextView) findView(R.id.tv_the_goods_commit);
        roundButton = (TextView) findView(R.id.tv_the_goods_round);
        commentsView = (TextView) findView(R.id.tv_comments);
    }

    @Override
    public Toolbar getToolbar() {
        return findView(R.id.toolbar);
    }

    /**
     * 填充数据
     * @param indentDetails 数据源
     * @param imageLoader 图片加载器
     */
    public void fillData(IndentDetailsObject indentDetails, DrawableRequestBuilder<String> imageLoader) {
        // Assumes address, order and the goods list are all non-null; a missing section throws as
        // soon as its fields are read below.
        IndentDetailsAddress address = indentDetails.getAddress();
        IndentDetailsOrder order = indentDetails.getOrder();
        ArrayList<IndentDetailsGoods> goods = indentDetails.getOrder_goods();
        // 填充数据
        snView.setText(order.getOrder_sn());
        statusView.setText(order.getOrder_status_format());
        // The store logo loads through the shared Glide builder, with the default store icon
        // passed for both fallback images.
        ImageLoader.loadImage(imageLoader, storeIconView, order.getStore_logo(),
                R.drawable.ic_home_store_default, R.drawable.ic_home_store_default);
        storeNameView.setText(order.getStore_name());
        paymentView.setText(order.getPayment_name());
        addPriceView.setText(order.getGoods_amount());
        amountView.setText(order.getOrder_amount());
        addTimeView.setText(order.getAdd_time());
        nameView.setText(address.getConsignee());

        // Prefers the landline number; the mobile number is shown only when the landline is null
        // or empty.
        if (!TextUtils.isEmpty(address.getPhone_tel())) {
            phoneView.setText(address.getPhone_tel());
        } else {
            phoneView.setText(address.getPhone_mob());
        }
        // Region and street are joined with no separator, so region "A" and address "B1" display
        // as "AB1".
        addressView.setText(address.getRegion_name() + address.getAddress());
        shippingFeeView.setText(address.getShipping_fee());

        // Status arrives as a string and is parsed once. A non-numeric value throws
        // NumberFormatException before any goods row is built.
        int status = Integer.parseInt(order.getStatus());
        LogUtil.log("type"+status);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, so each row gets a 5 px top gap regardless of screen density.
        layoutParams.setMargins(0, 5, 0, 0);
        for (int i = 0; i < goods.size(); i++) {
            // Parsed for every item even though it is only read when the order status is 30, so a
            // non-numeric trade status throws for any order.
            int retreatStatus = Integer.parseInt(goods.get(i).getTrade_status());
            // Inflated with no parent, so the row root's own layout params are not applied. The
            // explicit params passed to addView supply the width and top margin instead.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_indent_child, null);
            // Rows are appended in list order, so item i sits at child i as long as the container
            // held nothing before. markRefunding relies on that.
            goodsContainer.addView(view, layoutParams);

            ImageView imageView = (ImageView) view.findViewById(R.id.iv_indent_child_icon);
            TextView title = (TextView) view.findViewById(R.id.tv_indent_child_title);
            TextView standardContent = (TextView) view.findViewById(R.id.tv_indent_child_standard_content);
            TextView kg = (TextView)view.findViewById(R.id.tv_indent_child_kg);
            TextView countView = (TextView) view.findViewById(R.id.tv_indent_child_count);
            TextView priceView = (TextView) view.findViewById(R.id.tv_indent_child_price);
            TextView refundView = (TextView) view.findViewById(R.id.tv_refund);
            TextView refundingView = (TextView) view.findViewById(R.id.tv_refund_ing);
            TextView refundSuccess = (TextView) view.findViewById(R.id.tv_refund_success);

            ImageLoader.loadImage(imageLoader, imageView, goods.get(i).getGoods_image(),
                    R.drawable.ic_home_goods_default, R.drawable.ic_home_goods_default);
            title.setText(goods.get(i).getGoods_name());
            standardContent.setText(goods.get(i).getSpec_1());
            kg.setText(goods.get(i).getSpec_2());
            priceView.setText(goods.get(i).getPrice());
            countView.setText("x" + goods.get(i).getQuantity());

            // Refund controls are configured only for status 30. For every other status the three
            // labels keep whatever visibility the row layout declares.
            if (status == 30) {
                switch (retreatStatus) {
                    case 10://可以申请售后
                        refundView.setVisibility(View.VISIBLE);
                        refundingView.setVisibility(View.GONE);
                        refundSuccess.setVisibility(View.GONE);
                        // The loop index is copied into a final local so the click listener
                        // captures this row's position.
                        final int index = i;
                        refundView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The event carries the item's goods id and its row position; the
                                // position is what markRefunding expects later.
                                RefundEvent event = new RefundEvent();
                                event.setGoodsId(goods.get(index).getGoods_id());
                                event.setIndex(index);
                                EventBus.getDefault().post(event);
                            }
                        });
                        break;
                    // Trade statuses 20 and 30 share the in-progress label.
                    case 20://退款中
                    case 30:
                        refundView.setVisibility(View.GONE);
                        refundingView.setVisibility(View.VISIBLE);
                        refundSuccess.setVisibility(View.GONE);
                        break;
                    case 40://退款成功
                        refundView.setVisibility(View.GONE);
                        refundingView.setVisibility(View.GONE);
                        refundSuccess.setVisibility(View.VISIBLE);
                        break;
                    // Any other trade status, such as 50, hides all three refund labels.
                    default:
                        refundView.setVisibility(View.GONE);
                        refundingView.setVisibility(View.GONE);
                        refundSuccess.setVisibility(View.GONE);
                }
            }
        }
        // 订单状态处理
        switch (status) {
            // Statuses 11, 12 and 22 share one button layout: delete plus a pay button whose text
            // reads full payment, deposit, or balance respectively. Status 22, for example, shows
            // delete plus "支付尾款".
            case 11:
                operationLayout.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.VISIBLE);
                payButton.setText("支付");
                remindButton.setVisibility(View.GONE);
                commitButton.setVisibility(View.GONE);
                commentsView.setVisibility(View.GONE);

                break;
            case 12:
                operationLayout.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.VISIBLE);
                payButton.setText("支付定金");
                remindButton.setVisibility(View.GONE);
                commitButton.setVisibility(View.GONE);
                commentsView.setVisibility(View.GONE);
                break;
            case 22:
                operationLayout.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.VISIBLE);
                payButton.setText("支付尾款");
                remindButton.setVisibility(View.GONE);
                commitButton.setVisibility(View.GONE);
                commentsView.setVisibility(View.GONE);
                break;
            // Statuses 10, 20 and 26 show only the remind button in the bar.
            case 10:
            case 20://待发货
            case 26:
                operationLayout.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                remindButton.setVisibility(View.VISIBLE);
                commitButton.setVisibility(View.GONE);
                commentsView.setVisibility(View.GONE);
                break;
            // This branch shows commitButton and is the only one that sets roundButton's
            // visibility. Combined with the loop above, an item with trade status 20 in such an
            // order shows its in-progress label while the bar offers the confirm button.
            case 30://待收货
                operationLayout.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                remindButton.setVisibility(View.GONE);
                roundButton.setVisibility(View.GONE);
                commitButton.setVisibility(View.VISIBLE);
                commentsView.setVisibility(View.GONE);
                break;

            case 40://待评价
                operationLayout.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                remindButton.setVisibility(View.GONE);
                commitButton.setVisibility(View.GONE);
                commentsView.setVisibility(View.VISIBLE);
                break;
            // Any unlisted status hides the whole action bar along with its buttons.
            default:
                operationLayout.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                remindButton.setVisibility(View.GONE);
                commitButton.setVisibility(View.GONE);
                commentsView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 标记商品退款/退货
     *
     * @param index 标记的商品的位置索引
     */
    public void markRefunding(int index) {
        // index must be a valid child position, such as the one carried by the RefundEvent.
        // getChildAt returns null for an out-of-range value, and the findViewById call would then
        // throw.
        View view = goodsContainer.getChildAt(index);
        TextView refundView = (TextView) view.findViewById(R.id.tv_refund);
        TextView refundingView = (TextView) view.findViewById(R.id.tv_refund_ing);
        // Only the apply and in-progress labels change; the success label keeps its current
        // visibility.
        refundView.setVisibility(View.GONE);
        refundingView.setVisibility(View.VISIBLE);
    }
}
