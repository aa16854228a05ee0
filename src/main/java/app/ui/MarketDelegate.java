/*
 * Binds the market-analysis screen: three line charts for price, inventory and sales, two header
 * labels, and a category grid shown in a popup. initView looks up the views and locks each chart
 * to a fixed, unzoomable viewport. After that, presenters push LineChartData and text through the
 * setters. showSwitchoverPanel builds and positions the category popup as a separately inflated
 * view. toggleSwitchoverPanel, isSwitchoverShown and setAdapter read fields that only
 * showSwitchoverPanel sets, so it must be called first.
 */
package app.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordarel.project.R;
import com.tordarel.project.util.PopupUtil;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import app.ui2.BaseDelegate;
import app.adapter.CategorySwitchAdapter;

public class MarketDelegate extends BaseDelegate {

    private LineChartView priceChart;

    private LineChartView inventoryChart;

    private LineChartView salesChart;

    /**
     * Root of the inflated category popup; it stays null until showSwitchoverPanel runs.
     */
    private View switchoverView;

    private RelativeLayout switchoverLayout;

    private RelativeLayout headerLayout;

    private RecyclerView switchoverList;

    private TextView typeText;

    private TextView timeText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_market;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("市场分析");
        headerLayout = (RelativeLayout) findView(R.id.rl_market_heald);
        priceChart = (LineChartView) findView(R.id.lcv_price);
        inventoryChart = (LineChartView) findView(R.id.lcv_inventory);
        salesChart = (LineChartView) findView(R.id.lcv_sales);
        typeText = (TextView) findView(R.id.tv_market_type);
        timeText = (TextView) findView(R.id.tv_market_time);

        // With automatic viewport calculation off, each chart keeps the viewport set in
        // resetViewports instead of recomputing it from each new data set.
        priceChart.setViewportCalculationEnabled(false);
        inventoryChart.setViewportCalculationEnabled(false);
        salesChart.setViewportCalculationEnabled(false);

        priceChart.setZoomEnabled(false);
        inventoryChart.setZoomEnabled(false);
        salesChart.setZoomEnabled(false);

        // Runs only after all three chart fields are assigned, since resetViewports reads each
        // chart's current maximum viewport.
        resetViewports();
    }

    public void showSwitchoverPanel(int headerHeight) {
        // Inflated with no parent, so the popup root is not attached anywhere until
        // toggleSwitchoverPanel hands it to PopupUtil.show.
        switchoverView = LayoutInflater.from(activity).inflate(R.layout.market_switchover, null);
        switchoverLayout = (RelativeLayout) switchoverView.findViewById(R.id.rl_market_switchover);
        switchoverList = (RecyclerView) switchoverView.findViewById(R.id.rlv_market_switchover);
        // Six columns per row in the category grid.
        switchoverList.setLayoutManager(new GridLayoutManager(activity, 6));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The top margin is headerHeight plus the header layout's declared height, with no left,
        // right or bottom offset; for example, 56 plus 120 places the grid 176 pixels down.
        layoutParams.setMargins(0, headerHeight + headerLayout.getLayoutParams().height, 0, 0);
        switchoverLayout.setLayoutParams(layoutParams);
    }

    public void toggleSwitchoverPanel() {
        // View.isShown is true only when the view and every ancestor are visible and it is
        // attached to a window, so a popup that was never shown takes the show branch.
        if (!switchoverView.isShown()) {
            PopupUtil.show(switchoverView);
        } else {
            PopupUtil.dismiss(switchoverView.getContext());
        }
    }

    public boolean isSwitchoverShown() {
        return switchoverView.isShown();
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findView(R.id.toolbar);
    }

    /**
     * Each chart gets a copy of its own maximum viewport with all four edges overwritten, so x
     * runs from 0 to 6 and y from 0 to 100. Setting both the maximum and the current viewport to
     * it keeps the whole range in view.
     */
    private void resetViewports() {
        Viewport v = new Viewport(priceChart.getMaximumViewport());
        v.bottom = 0;
        v.top = 100;
        v.left = 0;
        v.right = 6;
        priceChart.setMaximumViewport(v);
        priceChart.setCurrentViewport(v);

        v = new Viewport(inventoryChart.getMaximumViewport());
        v.bottom = 0;
        v.top = 100;
        v.left = 0;
        v.right = 6;
        inventoryChart.setMaximumViewport(v);
        inventoryChart.setCurrentViewport(v);

        v = new Viewport(salesChart.getMaximumViewport());
        v.bottom = 0;
        v.top = 100;
        v.left = 0;
        v.right = 6;
        salesChart.setMaximumViewport(v);
        salesChart.setCurrentViewport(v);
    }

    /**
     * Needs initView to have run; the new data replaces the chart's previous lines while the fixed
     * viewport stays in place.
     */
    public void setPriceData(LineChartData data) {
        priceChart.setLineChartData(data);
    }

    public void setInventoryData(LineChartData data) {
        inventoryChart.setLineChartData(data);
    }

    public void setSalesData(LineChartData data) {
        salesChart.setLineChartData(data);
    }

    public void setAdapter(CategorySwitchAdapter adapter) {
        switchoverList.setAdapter(adapter);
    }

    public void setTypeText(String text) {
        typeText.setText(text);
    }

    public void setTimeText(String text) {
        timeText.setText(text);
    }
}
