/*
 * Binds the pre-order product detail screen: product text, pre-order terms, a favourite toggle,
 * two tabs and a bottom spec-selection popup with a quantity stepper. The tabs switch between a
 * description fragment and a comment fragment. initView looks up the views, adds both fragments to
 * one container in a single transaction and builds the popup through initDialog, so every other
 * method depends on initView having run. showDetails fills the screen from an OrderDetailsObject
 * and sets the starting favourite state, which toggleCollect then flips locally. selectTab
 * restyles both tabs and shows one fragment while hiding the other.
 */
package app.ui;

import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordarel.project.R;
import com.tordarel.project.base.SnapUpDetailComment;
import com.tordarel.project.object.OrderDetailsObject;
import com.tordarel.project.ui.widget.AddAndSubView;
import com.tordarel.project.util.PopupUtil;

import java.util.ArrayList;

import app.ui2.BaseDelegate;
import app.adapter.GoodsSpecAdapter;
import app.fragment.CommentPresenter;
import app.fragment.MoreDetailPresenter;

public class OrderDetailDelegate extends BaseDelegate {

    /**
     * Public, so other classes can reach the pager directly.
     */
    public ViewPager viewPager;

    private TextView instructionsText;

    private TextView titleText;

    private TextView specificationsText;

    private TextView packagingText;

    private TextView priceText;

    private TextView salesText;

    private LinearLayout detailTab;

    private ImageView detailTabIcon;

    private TextView detailTabText;

    private LinearLayout evaluateTab;

    private ImageView evaluateTabIcon;

    private TextView evaluateTabText;

    private TextView typeLabel;

    private TextView type1Text;

    private TextView type2Text;

    /**
     * Popup root, public and built by initDialog; toggleDialog and isDialogShown both read it.
     */
    public View dialogView;

    private ImageView collectIcon;

    /**
     * Local favourite state mirroring the icon; showDetails sets it from the goods data and
     * toggleCollect flips it.
     */
    private boolean collected = false;

    private CommentPresenter commentFragment;

    private MoreDetailPresenter detailFragment;

    private LinearLayout addAndSubContainer;

    private AddAndSubView addAndSubView;

    private ImageView closeIcon;

    private TextView dialogPriceText;

    private RecyclerView typeList;

    private Button addCartButton;

    private TextView endTimeText;

    private TextView residualText;

    private TextView shippingText;

    private TextView percentText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("商品详情");
        viewPager = (ViewPager) findView(R.id.vp_order_deltails);
        instructionsText = (TextView) findView(R.id.tv_order_detail_instructions);
        titleText = (TextView) findView(R.id.tv_order_deltails_title);
        specificationsText = (TextView) findView(R.id.tv_order_deltails_specifications_content);
        packagingText = (TextView) findView(R.id.tv_order_deltails_packaging_centent);
        priceText = (TextView) findView(R.id.tv_order_detail_price);
        salesText = (TextView) findView(R.id.tv_order_detail_salse);
        detailTab = (LinearLayout) findView(R.id.ll_order_deltails);
        detailTabIcon = (ImageView) findView(R.id.iv_order_deltails_icon);
        detailTabText = (TextView) findView(R.id.tv_order_deltails_content);
        evaluateTab = (LinearLayout) findView(R.id.ll_order_deltails_evaluate);
        evaluateTabIcon = (ImageView) findView(R.id.iv_order_deltails_evaluate_icon);
        evaluateTabText = (TextView) findView(R.id.tv_order_deltails_evaluate_content);
        typeLabel = (TextView) findView(R.id.tv_order_deltails_type);
        type1Text = (TextView) findView(R.id.tv_order_deltails_type1_content);
        type2Text = (TextView) findView(R.id.tv_order_deltails_type1_content1);
        collectIcon = (ImageView) findView(R.id.iv_order_deltail_collect);
        endTimeText = (TextView) findView(R.id.tv_order_deltails_end_time);
        residualText = (TextView) findView(R.id.tv_order_deltails_residual);
        shippingText = (TextView) findView(R.id.tv_order_deltails_shpping);
        percentText = (TextView) findView(R.id.tv_order_deltails_percent);
        // Both fragments go into the same container in one committed transaction. Until selectTab
        // or a show method runs, both are added and neither is hidden.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        detailFragment = new MoreDetailPresenter();
        commentFragment = new CommentPresenter();
        transaction.add(R.id.ll_order_deltails_more, detailFragment);
        transaction.add(R.id.ll_order_deltails_more, commentFragment);
        transaction.commit();

        // Builds the popup views, giving setDialogClickListener, setTypeAdapter, setDialogPrice
        // and getNum their targets.
        initDialog();
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findView(R.id.toolbar);
    }

    public void showDetails(OrderDetailsObject data) {
        // A tab character separates the bracketed prefix from the goods name.
        titleText.setText("[预购]\t" + data.getGoods().getGoods_name());
        specificationsText.setText(data.getGoods().getSpec_1());
        packagingText.setText(data.getGoods().getSpec_2());
        priceText.setText(data.getGoods().getPrice());
        salesText.setText(data.getActivity_info().getSales() + "人已订购");

        // The goods description is handed to the detail fragment as HTML.
        detailFragment.showHtml(data.getGoods().getDescription());

        SpannableString instructions = new SpannableString("预购说明:" + data.getActivity_info().getActivity_intro());
        // The span from 0 to 4 gives the four characters before the colon the order_black_text
        // style. The span from 4 to the end gives the colon and the activity intro the order_text
        // style. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        instructions.setSpan(new TextAppearanceSpan(activity, R.style.order_black_text), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        instructions.setSpan(new TextAppearanceSpan(activity, R.style.order_text), 4, instructions.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        instructionsText.setText(instructions, TextView.BufferType.SPANNABLE);

        // Only 0 means not collected; any other value, such as 1 or 2, shows the pressed icon and
        // sets collected to true.
        if (data.getGoods().getIs_collect() == 0) {
            collectIcon.setImageResource(R.drawable.ic_goods_deltails_collect);
            collected = false;
        } else {
            collectIcon.setImageResource(R.drawable.ic_goods_deltails_collect_press);
            collected = true;
        }
        endTimeText.setText(data.getActivity_info().getEnd_time());
        // The residual money gets an RMB suffix, and the deposit percent two lines below gets a
        // percent sign.
        residualText.setText(data.getActivity_info().getResidual_money() + "RMB");
        shippingText.setText(data.getActivity_info().getShipping_time());
        percentText.setText(data.getActivity_info().getDeposit_percent() + "%");
    }

    public void toggleDialog() {
        // isShown is false until the popup is attached and visible, so the first call shows it and
        // the next dismisses it through the view's context.
        if (!dialogView.isShown()) {
            PopupUtil.show(dialogView);
        } else {
            PopupUtil.dismiss(dialogView.getContext());
        }
    }

    private void initDialog() {
        // Inflated without a parent; its children are looked up on dialogView itself because they
        // are not part of the activity layout.
        dialogView = LayoutInflater.from(activity).inflate(R.layout.fragment_goods_deltails_type_dialog, null);
        addAndSubContainer = (LinearLayout) dialogView.findViewById(R.id.ll_add_and_subview);
        closeIcon = (ImageView) dialogView.findViewById(R.id.iv_goods_deltail_dialog_close);
        dialogPriceText = (TextView) dialogView.findViewById(R.id.tv_goods_deltails_dialog_price);
        typeList = (RecyclerView) dialogView.findViewById(R.id.rlv_goods_deltails_type);
        typeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        addCartButton = (Button) dialogView.findViewById(R.id.bt_goods_deltails_add_cart);

        //add AddAndSub view to viewGroup
        View addAndSubLayout = LayoutInflater.from(activity).inflate(R.layout.add_and_subview, null);
        // The stepper is built from the separately inflated add_and_subview layout and then added
        // to the popup's container.
        addAndSubView = new AddAndSubView(getActivity(), addAndSubLayout);
        addAndSubContainer.addView(addAndSubView);
    }

    /**
     * One listener serves both the close icon and the add-to-cart button, so it has to tell them
     * apart by the clicked view.
     */
    public void setDialogClickListener(View.OnClickListener listener) {
        closeIcon.setOnClickListener(listener);
        addCartButton.setOnClickListener(listener);
    }

    public void showDetailFragment() {
        // show and hide go in one transaction so they apply together; commit schedules the change
        // rather than running it at once.
        getActivity().getSupportFragmentManager().beginTransaction().show(detailFragment).hide(commentFragment).commit();
    }

    public void showCommentFragment() {
        getActivity().getSupportFragmentManager().beginTransaction().show(commentFragment).hide(detailFragment).commit();
    }

    public void setDialogPrice(String price) {
        dialogPriceText.setText(price);
    }

    /**
     * Index 0 highlights the detail tab and shows the description, while 1 highlights the comment
     * tab and shows comments. Any other index changes nothing.
     */
    public void selectTab(int index) {
        switch (index) {
            case 0:
                // The two branches swap the same three backgrounds, icons and text colors between
                // the tabs, so one tab always mirrors the other.
                detailTab.setBackgroundColor(Color.parseColor("#FFA81D"));
                detailTabIcon.setImageResource(R.drawable.ic_goods_deltails_two);
                detailTabText.setTextColor(Color.parseColor("#FFFFFF"));
                evaluateTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
                evaluateTabIcon.setImageResource(R.drawable.ic_goods_deltails_evaluate);
                evaluateTabText.setTextColor(Color.parseColor("#676767"));
                showDetailFragment();
                break;
            case 1:
                detailTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
                detailTabIcon.setImageResource(R.drawable.ic_goods_deltails);
                detailTabText.setTextColor(Color.parseColor("#676767"));
                evaluateTab.setBackgroundColor(Color.parseColor("#FFA81D"));
                evaluateTabIcon.setImageResource(R.drawable.ic_goods_deltails_evaluate_two);
                evaluateTabText.setTextColor(Color.parseColor("#FFFFFF"));
                showCommentFragment();
                break;
            default:
                break;
        }
    }

    public void setTypeAdapter(GoodsSpecAdapter adapter) {
        typeList.setAdapter(adapter);
    }

    /**
     * Besides the two spec texts, this switches the label to the goods_deltails_type_yes string
     * resource.
     */
    public void setTypeTexts(String type1, String type2) {
        type1Text.setText(type1);
        type2Text.setText(type2);
        typeLabel.setText(activity.getString(R.string.goods_deltails_type_yes));
    }

    public void setComments(ArrayList<SnapUpDetailComment> data) {
        commentFragment.addSnapUpComments(data, true);
    }

    public int getNum() {
        // Reads the quantity currently held by the stepper inside the popup.
        return addAndSubView.getNum();
    }

    /**
     * Flips only the icon and the local flag, then returns the new state; for example, collected
     * false becomes true and true is returned.
     */
    public boolean toggleCollect() {
        if (collected) {
            collectIcon.setImageResource(R.drawable.ic_goods_deltails_collect);
            collected = false;
        } else {
            collectIcon.setImageResource(R.drawable.ic_goods_deltails_collect_press);
            collected = true;
        }
        return collected;
    }

    public boolean isDialogShown() {
        return dialogView.isShown();
    }
}
