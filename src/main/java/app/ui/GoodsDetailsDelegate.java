/*
 * Drives the goods-details screen. It fills the name, time, two spec texts and price from a
 * `GoodsDetailsObject`, and switches between a details fragment (which renders the description
 * HTML) and a comment fragment. Both fragments share one container and are swapped with show/hide
 * transactions. A spec-selection popup view is built once in `initView`, holding a price, a spec
 * list, a quantity control, and close and add-to-cart buttons; the owner opens and closes it with
 * `toggleTypeDialog`. The collect state lives in the `collected` flag and the collect icon, which
 * `setGoodsDetails` and `toggleCollect` always change together.
 */
package app.ui;

import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.GoodsDetailsSpecAdapter;
import app.ui2.BaseDelegate;
import app.fragment.CommentPresenter;
import app.fragment.MoreDetailPresenter;

import com.tordarel.project.R;
import com.tordarel.project.object.CommentObject;
import com.tordarel.project.object.GoodsDetailsGoodsObject;
import com.tordarel.project.object.GoodsDetailsObject;
import com.tordarel.project.ui.widget.AddAndSubView;
import com.tordarel.project.util.PopupUtil;

import java.util.ArrayList;

public class GoodsDetailsDelegate extends BaseDelegate {

    private TextView timeText;
    private TextView titleText;
    public ViewPager viewPager;
    private TextView specsText;
    private TextView packagingText;
    private TextView type1Text;

    private TextView type2Text;
    /**
     * Public and inflated only once, so every showing of the spec popup reuses the same view, with
     * its quantity and adapter kept between showings.
     */
    public View dialogView;
    private TextView dialogPriceText;
    private TextView distributionText;
    private TextView distributionText2;
    private TextView distributionLabel;
    private RecyclerView typeRecycler;
    private Button addCartButton;

    private AddAndSubView addAndSubView;
    private LinearLayout dialogAddContainer;
    private ImageView dialogCloseIcon;
    private TextView priceText;
    private ImageView detailsIcon;
    private TextView detailsTabText;
    private ImageView evaluateIcon;
    private TextView evaluateTabText;
    private LinearLayout detailsTab;
    private LinearLayout evaluateTab;
    private ImageView collectIcon;
    /**
     * Set from the server value in `setGoodsDetails` and flipped in `toggleCollect`; both places
     * update the icon at the same moment, so the two never disagree.
     */
    private boolean collected = false;
    private TextView typeText;
    private MoreDetailPresenter detailsFragment;
    private CommentPresenter commentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_deltails;
    }

    @Override
    public void initView() {
        super.initView();

        setTitle(activity.getString(R.string.goods_deltails_content));

        titleText = (TextView) findView(R.id.tv_goods_deltails_title);
        specsText = (TextView) findView(R.id.tv_goods_deltails_specifications_content);
        packagingText = (TextView) findView(R.id.tv_goods_deltails_packaging_centent);
        timeText = (TextView) findView(R.id.tv_goods_deltails_time);
        priceText = (TextView) findView(R.id.tv_goods_deltails_price);
        type1Text = (TextView) findView(R.id.tv_goods_deltails_type1_content);
        type2Text = (TextView) findView(R.id.tv_goods_deltails_type1_content1);
        distributionLabel = (TextView) findView(R.id.tv_goods_deltails_distribution);
        distributionText = (TextView) findView(R.id.tv_goods_deltails_distribution_content);
        distributionText2 = (TextView) findView(R.id.tv_goods_deltails_distribution_content1);
        detailsIcon = (ImageView) findView(R.id.iv_goods_deltails_icon);
        detailsTabText = (TextView) findView(R.id.tv_goods_deltails_content);
        evaluateIcon = (ImageView) findView(R.id.iv_goods_deltails_evaluate_icon);
        evaluateTabText = (TextView) findView(R.id.tv_goods_deltails_evaluate_content);
        detailsTab = (LinearLayout) findView(R.id.ll_goods_deltails);
        evaluateTab = (LinearLayout) findView(R.id.ll_goods_deltails_evaluate);
        viewPager = (ViewPager) findView(R.id.vp_goods_deltails);
        collectIcon = (ImageView) findView(R.id.iv_goods_deltail_collect);
        typeText = (TextView) findView(R.id.tv_goods_deltails_type);

        // Both fragments go into the same container and neither is hidden in this transaction;
        // `switchTab` or the two show methods decide which one is visible.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        detailsFragment = new MoreDetailPresenter();
        commentFragment = new CommentPresenter();
        fragmentTransaction.add(R.id.ll_goods_deltails_more, detailsFragment);
        fragmentTransaction.add(R.id.ll_goods_deltails_more, commentFragment);
        fragmentTransaction.commit();

        // Builds the popup inside `initView`, so `setDialogPrice`, `setTypeAdapter`,
        // `setDialogClickListener` and `getQuantity` all require `initView` to have run.
        initTypeDialog();
    }

    public void setTypeText(String typeText1, String typeText2) {
        type1Text.setText(typeText1);
        type2Text.setText(typeText2);
        // Besides writing the two spec texts, switches the type label to the
        // `goods_deltails_type_yes` string.
        typeText.setText(activity.getString(R.string.goods_deltails_type_yes));
    }

    /**
     * 初始化类型选择弹框
     */
    private void initTypeDialog() {
        // Inflated with a null parent, so any layout params on the layout's root are not applied
        // here; the view only reaches the screen later through `PopupUtil.show`.
        dialogView = LayoutInflater.from(activity).inflate(R.layout.fragment_goods_deltails_type_dialog, null);
        dialogAddContainer = (LinearLayout) dialogView.findViewById(R.id.ll_add_and_subview);
        dialogCloseIcon = (ImageView) dialogView.findViewById(R.id.iv_goods_deltail_dialog_close);
        dialogPriceText = (TextView) dialogView.findViewById(R.id.tv_goods_deltails_dialog_price);
        typeRecycler = (RecyclerView) dialogView.findViewById(R.id.rlv_goods_deltails_type);
        typeRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        addCartButton = (Button) dialogView.findViewById(R.id.bt_goods_deltails_add_cart);

        //加减控件
        View addAndSubLayout = LayoutInflater.from(activity).inflate(R.layout.add_and_subview, null);
        // The separately inflated layout is handed to the `AddAndSubView` constructor, and the
        // `AddAndSubView` itself is what goes into the container; `getQuantity` reads from it.
        addAndSubView = new AddAndSubView(getActivity(), addAndSubLayout);
        dialogAddContainer.addView(addAndSubView);
    }

    public void setDialogPrice(String typePrice) {
        // `setGoodsDetails` also writes this view with the goods price, so whichever call comes
        // last decides what the popup shows.
        dialogPriceText.setText(typePrice);
    }

    public void setTypeAdapter(GoodsDetailsSpecAdapter goodsDetailsSpecAdapter) {
        typeRecycler.setAdapter(goodsDetailsSpecAdapter);
    }

    /**
     * 弹框中，关闭和加入购物车的点击事件
     */
    public void setDialogClickListener(View.OnClickListener listener) {
        // One listener serves both views, so it must tell the close icon from the add-to-cart
        // button, for example by view id.
        dialogCloseIcon.setOnClickListener(listener);
        addCartButton.setOnClickListener(listener);
    }

    public int getQuantity() {
        return addAndSubView.getNum();
    }

    public void toggleTypeDialog() {
        // `isShown` is true only while the view is attached and it and all its ancestors are
        // visible, so a detached popup counts as closed and gets shown.
        if (!dialogView.isShown()) {
            PopupUtil.show(dialogView);
        } else {
            // Dismisses through the popup view's own context rather than through the view.
            PopupUtil.dismiss(dialogView.getContext());
        }
    }

    public boolean isTypeDialogShown() {
        return dialogView.isShown();
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findView(R.id.toolbar);
    }

    /**
     * Position 0 highlights the details tab and 1 highlights the evaluation tab; each case
     * recolors both tabs and swaps both icons before showing the matching fragment, and any other
     * value changes nothing.
     */
    public void switchTab(int position) {
        switch (position) {
            case 0:
                detailsTab.setBackgroundColor(Color.parseColor("#FFA81D"));
                detailsIcon.setImageResource(R.drawable.ic_goods_deltails_two);
                detailsTabText.setTextColor(Color.parseColor("#FFFFFF"));
                evaluateTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
                evaluateIcon.setImageResource(R.drawable.ic_goods_deltails_evaluate);
                evaluateTabText.setTextColor(Color.parseColor("#676767"));
                showDetailsFragment();
                break;
            case 1:
                detailsTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
                detailsIcon.setImageResource(R.drawable.ic_goods_deltails);
                detailsTabText.setTextColor(Color.parseColor("#676767"));
                evaluateTab.setBackgroundColor(Color.parseColor("#FFA81D"));
                evaluateIcon.setImageResource(R.drawable.ic_goods_deltails_evaluate_two);
                evaluateTabText.setTextColor(Color.parseColor("#FFFFFF"));
                showCommentFragment();
                break;
        }
    }

    public void showDetailsFragment() {
        // Show and hide happen in one transaction, so after commit only the details fragment is
        // visible in the shared container.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .show(detailsFragment)
                .hide(commentFragment)
                .commit();
    }

    public void showCommentFragment() {
        // Mirror of `showDetailsFragment`: the comment fragment is shown and the details fragment
        // hidden in one transaction.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .show(commentFragment)
                .hide(detailsFragment)
                .commit();
    }

    public void setGoodsDetails(GoodsDetailsObject goodsDetailsObject) {
        GoodsDetailsGoodsObject goods = goodsDetailsObject.getGoods();
        titleText.setText(goods.getGoods_name());
        timeText.setText(goods.getDeclare_time());
        specsText.setText(goods.getSpec_1());
        packagingText.setText(goods.getSpec_2());
        priceText.setText(goods.getPrice());
        // The description is passed to the details fragment to be rendered as HTML rather than set
        // as plain text.
        detailsFragment.showHtml(goods.getDescription());
        dialogPriceText.setText(goodsDetailsObject.getGoods().getPrice());

        // An `is_collect` of 0 means not collected; any other value, such as 1 or 2, is treated as
        // collected.
        if (goodsDetailsObject.getGoods().getIs_collect() == 0) {
            // 未收藏该商品
            collectIcon.setImageResource(R.drawable.ic_goods_deltails_collect);
            collected = false;
        } else {
            // 已经收藏该商品
            collectIcon.setImageResource(R.drawable.ic_goods_deltails_collect_press);
            collected = true;
        }
    }

    public void setComments(ArrayList<CommentObject> commentObjectList) {
        // Comments are forwarded to the comment fragment, which adds them to what it already
        // shows.
        commentFragment.addComments(commentObjectList);
    }

    /**
     * 切换收藏状态
     */
    public boolean toggleCollect() {
        // Flips both the icon and the flag and returns the new state. For example, when
        // `collected` is true, the plain icon is set and false is returned.
        if (collected) {
            collectIcon.setImageResource(R.drawable.ic_goods_deltails_collect);
            collected = false;
        } else {
            collectIcon.setImageResource(R.drawable.ic_goods_deltails_collect_press);
            collected = true;
        }
        return collected;
    }
}
