/*
 * Drives a goods list screen with four sort tabs (evaluation, sales, distance, price) and an arrow
 * image next to the price tab. It embeds a `GoodsListPresenter` fragment in the `ll_fragment`
 * container. `selectTab` highlights one tab in #FFA81D and sets the others to #272727. It then
 * relies on `togglePriceArrow` to leave the arrow hidden for the first three tabs and visible for
 * the price tab.
 */
package app.ui;

import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui2.BaseDelegate;
import app.fragment.GoodsListPresenter;

import com.tordarel.project.R;

public class GoodsListDelegate extends BaseDelegate {
    //布局
    private TextView evaluationTab;
    private TextView salesTab;
    private TextView distanceTab;
    private TextView priceTab;
    private ImageView priceArrow; // 箭头（商品价格旁）

    //数据
    private boolean priceAscending = false; // 价格旁箭头是否显示

    /**
     * Public so the owning code can hand data to the embedded list fragment.
     */
    public GoodsListPresenter goodsListFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void initView() {
        super.initView();

        evaluationTab = (TextView) findView(R.id.tv_goods_list_evaluation);
        salesTab = (TextView) findView(R.id.tv_goods_list_sales);
        distanceTab = (TextView) findView(R.id.tv_goods_list_distance);
        priceArrow = (ImageView) findView(R.id.iv_goods_price);
        priceTab = (TextView) findView(R.id.tv_goods_price);

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        goodsListFragment = new GoodsListPresenter();
        fragmentTransaction.add(R.id.ll_fragment, goodsListFragment);
        fragmentTransaction.commit();
    }

    /**
     * 切换价格箭头状态
     */
    public void togglePriceArrow() {
        // Each call reverses the arrow's visibility, so two calls in a row return it to where it
        // started.
        if (priceAscending) {
            priceArrow.setVisibility(View.GONE);
            priceAscending = false;
        } else {
            priceArrow.setVisibility(View.VISIBLE);
            priceAscending = true;
        }
    }

    /**
     * Accepts positions 1 to 4; any other value changes nothing. The flag is forced before
     * toggling, so cases 1 to 3 always end hidden (true then flipped to false) and case 4 always
     * ends visible (false then flipped to true), even when price is picked twice.
     */
    public void selectTab(int position) {
        switch (position) {
            case 1:
                evaluationTab.setTextColor(Color.parseColor("#FFA81D"));
                salesTab.setTextColor(Color.parseColor("#272727"));
                distanceTab.setTextColor(Color.parseColor("#272727"));
                priceTab.setTextColor(Color.parseColor("#272727"));
                priceAscending = true;
                togglePriceArrow();
                break;
            case 2:
                evaluationTab.setTextColor(Color.parseColor("#272727"));
                salesTab.setTextColor(Color.parseColor("#FFA81D"));
                distanceTab.setTextColor(Color.parseColor("#272727"));
                priceTab.setTextColor(Color.parseColor("#272727"));
                priceAscending = true;
                togglePriceArrow();
                break;
            case 3:
                evaluationTab.setTextColor(Color.parseColor("#272727"));
                salesTab.setTextColor(Color.parseColor("#272727"));
                distanceTab.setTextColor(Color.parseColor("#FFA81D"));
                priceTab.setTextColor(Color.parseColor("#272727"));
                priceAscending = true;
                togglePriceArrow();
                break;
            case 4:
                evaluationTab.setTextColor(Color.parseColor("#272727"));
                salesTab.setTextColor(Color.parseColor("#272727"));
                distanceTab.setTextColor(Color.parseColor("#272727"));
                priceTab.setTextColor(Color.parseColor("#FFA81D"));
                priceAscending = false;
                togglePriceArrow();
                break;
        }
    }
}
