/*
 * Shows a market screen with a category picker panel and three line charts of price, stock and
 * sales over up to seven days for the chosen category. onCreate wires the picker and sends the
 * category request. The category reply fills cateList, picks the first category and sends the
 * market request. The market reply replaces marketList, then fillSeries and buildChart run in turn
 * for each chart type: they copy the first dayCount entries into the shared series arrays and hand
 * a finished LineChartData to the view. Tapping a category sets its id on the same market request
 * and sends it again, so all three charts are rebuilt from scratch.
 */
package com.tordarel.project.ui.activity.main;

import app.recycler.BaseRecyclerAdapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import app.adapter.CategorySwitchAdapter;
import app.ui.MarketDelegate;

import com.tordarel.project.R;
import com.tordarel.project.base.GetgCateGoryBase;
import com.tordarel.project.base.MarketBase;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.request.GetgCateCoryRequest;
import com.tordarel.project.object.request.MarketRequest;
import com.tordarel.project.object.response.GetgCateGoryResponse;
import com.tordarel.project.object.response.MarketResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;

public class MarketActivity extends ActivityPresenter<MarketDelegate> {

    private int actionBarHeight;
    private CategorySwitchAdapter switchoverAdapter;
    private GetgCateCoryRequest cateRequest;
    private MarketRequest marketRequest;

    /**
     * Number of points drawn per chart. It starts at 7 and is reset from each market reply, but it
     * can never exceed the series array length fixed below.
     */
    private int dayCount = 7;
    private int seriesCount = 1;
    /**
     * Sized once from the starting dayCount and seriesCount, so each array holds one row of 7
     * values. Later changes to dayCount do not resize them.
     */
    private float[][] priceSeries = new float[seriesCount][dayCount];
    private float[][] stockSeries = new float[seriesCount][dayCount];
    private float[][] salesSeries = new float[seriesCount][dayCount];
    /**
     * Shared with switchoverAdapter, so the categories added here by onResponse are the ones the
     * picker lists and that item clicks index into.
     */
    private ArrayList<GetgCateGoryBase> cateList = new ArrayList<>();
    private ArrayList<MarketBase> marketList = new ArrayList<>();
    private LineChartData chartData;

    @Override
    protected Class<MarketDelegate> getViewClass() {
        return MarketDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.setupActionBar(getSupportActionBar(), false);
        cateRequest = new GetgCateCoryRequest(this, this);
        marketRequest = new MarketRequest(this, this);

        TypedValue tv = new TypedValue();
        // resolveAttribute returns false when the theme has no action bar size. actionBarHeight
        // then stays 0, and the panel is placed using that value.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        viewDelegate.showSwitchoverPanel(actionBarHeight);

        switchoverAdapter = new CategorySwitchAdapter(this, R.layout.item_market_switchover, cateList);
        viewDelegate.setAdapter(switchoverAdapter);
        // A tap shows the chosen category's name, toggles the panel and sends the market request
        // again with that category id. Its reply rebuilds all three charts.
        switchoverAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                viewDelegate.setTypeText(cateList.get(position).getCate_name());
                viewDelegate.toggleSwitchoverPanel();
                marketRequest.setCate_id(cateList.get(position).getCate_id());
                requestMarket();
            }
        });

        // The market request is only sent after the category reply supplies a default cate_id, so
        // nothing is charted until then.
        requestCate();

        // Shows today's date in year-month-day form, using the device's default locale and time
        // zone.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        viewDelegate.setTimeText(simpleDateFormat.format(date));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this, R.id.ib_finish, R.id.tv_market_switchover);
    }

    @Override
    public void onResponse(Object object) {
        if (object instanceof GetgCateGoryResponse) {
            GetgCateGoryResponse response = (GetgCateGoryResponse) object;
            // Only a code of "0" is used. Any other category reply is ignored without a message.
            if (response.getCode().equals("0")) {
                cateList.addAll(response.getGetgCateGoryObject().getData());
                // Returning here leaves the market request unsent, so the charts stay empty.
                if (cateList.isEmpty()) return;//没有分类
                viewDelegate.setTypeText(response.getGetgCateGoryObject().getData().get(0).getCate_name());
                marketRequest.setCate_id(response.getGetgCateGoryObject().getData().get(0).getCate_id());
                requestMarket();
            }
        } else if (object instanceof MarketResponse) {
            MarketResponse response = (MarketResponse) object;
            if (response.getCode().equals("0")) {
                marketList.clear();
                marketList.addAll(response.getMarketObject().getData());
                // Uses the array length rather than the previous dayCount, so the count can grow
                // back after a short reply. A reply with 5 entries gives min(7, 5) = 5 points. A
                // later reply with 10 entries gives min(7, 10) = 7, and entries past the seventh
                // are not drawn.
                dayCount = Math.min(priceSeries[0].length, marketList.size());//不足七天时按已有天数

                // Each chart is filled and built before the next one, because buildChart reads the
                // series array just written and replaces chartData.
                fillSeries(1);
                buildChart(1);

                fillSeries(2);
                buildChart(2);

                fillSeries(3);
                buildChart(3);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
            // The switchover label toggles the same category panel that a category tap toggles.
            case R.id.tv_market_switchover:
                viewDelegate.toggleSwitchoverPanel();
                break;
        }
    }

    // type: 1 = price, 2 = stock, 3 = sales
    private void fillSeries(int type) {
        // seriesCount is 1, so only row 0 is written, which is also the only row buildChart reads.
        // Values come from marketList entries 0 to dayCount - 1, in list order.
        for (int seriesIndex = 0; seriesIndex < seriesCount; seriesIndex++) {
            for (int valueIndex = 0; valueIndex < dayCount; ++valueIndex) {
                switch (type) {
                    case 1:
                        // Price is parsed as a double and then narrowed to float. Stock and sales
                        // must be integer text, because Integer.parseInt throws
                        // NumberFormatException on anything else.
                        priceSeries[seriesIndex][valueIndex] = (float) Double.parseDouble(marketList.get(valueIndex).getPrice());
                        break;
                    case 2:
                        stockSeries[seriesIndex][valueIndex] = Integer.parseInt(marketList.get(valueIndex).getStock());
                        break;
                    case 3:
                        salesSeries[seriesIndex][valueIndex] = Integer.parseInt(marketList.get(valueIndex).getSales());
                        break;
                }
            }
        }
    }

    /**
     * Builds one single-line chart in which point i has x = i and takes its y from row 0 of the
     * chosen type's series. The x-axis tick at i is labelled with getYr of marketList entry i.
     */
    private void buildChart(int type) {
        List<Line> lines = new ArrayList<Line>();
        List<PointValue> values = new ArrayList<>();

        for (int i = 0; i < dayCount; i++) {
            switch (type) {
                case 1:
                    values.add(new PointValue(i, priceSeries[0][i]));
                    break;
                case 2:
                    values.add(new PointValue(i, stockSeries[0][i]));
                    break;
                case 3:
                    values.add(new PointValue(i, salesSeries[0][i]));
                    break;
            }
        }

        // Style shared by all three charts: a pink line with darker pink points, each point
        // labelled with its value.
        Line line = new Line(values);
        line.setColor(Color.parseColor("#ff8fa7"));
        line.setStrokeWidth(3);
        line.setPointRadius(3);
        line.setHasLabels(true);
        line.setPointColor(Color.parseColor("#ff5277"));
        line.setHasLines(true);
        line.setHasPoints(true);
        lines.add(line);
        // chartData is replaced on every call, so the field only holds the last chart built.
        chartData = new LineChartData(lines);

        Axis axisX = new Axis();
        ArrayList<AxisValue> axisValues = new ArrayList<>();
        // Axis ticks reuse the same indices, 0 to dayCount - 1, as the points, so each label sits
        // under its day's value. marketList must hold at least dayCount entries, which the min in
        // onResponse ensures.
        for (int i = 0; i < dayCount; i++) {
            AxisValue axisValue = new AxisValue(i);
            axisValue.setLabel(marketList.get(i).getYr());
            axisValues.add(axisValue);
        }
        axisX.setValues(axisValues);
        chartData.setAxisXBottom(axisX);
        chartData.setValueLabelBackgroundAuto(false);
        chartData.setValueLabelsTextColor(Color.parseColor("#3f3f3f"));
        chartData.setValueLabelTextSize(10);
        chartData.setValueLabelBackgroundEnabled(false);
        chartData.setValueLabelTypeface(Typeface.MONOSPACE);
        chartData.setBaseValue(Float.NaN);

        // A type other than 1, 2 or 3 builds a chart with no points and passes it to no view.
        switch (type) {
            case 1:
                viewDelegate.setPriceData(chartData);
                break;
            case 2:
                viewDelegate.setInventoryData(chartData);
                break;
            case 3:
                viewDelegate.setSalesData(chartData);
                break;
        }
    }

    /**
     * Both request helpers send request objects built once in onCreate. onResponse tells the
     * replies apart by their class.
     */
    private void requestCate() {
        sendRequest(cateRequest);
    }

    private void requestMarket() {
        sendRequest(marketRequest);
    }

}
