/*
 * Builds the home screen's view: a two-column goods grid inside a pull-to-refresh layout, topped
 * by a separately inflated header. The header holds the ad slider, a horizontal store list, the
 * shortcut entries and the flash-sale and pre-sale panels. Its views are found through a
 * ViewHelper on the header view, not through findView. The header becomes part of the grid only
 * when setGoodsAdapter attaches it to the goods adapter. The presenter feeds in data and listeners
 * through the setters, and finishRefresh ends whichever refresh or load-more state is active.
 */
package app.fragment;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.homeadapter.GoodsAdapter;
import app.homeadapter.StoreAdapter;
import app.ui2.BaseDelegate;

import com.tordarel.project.R;
import com.tordarel.project.base.FlashGoods;
import com.tordarel.project.base.PreGoods;
import com.tordarel.project.ui.widget.recyclerview.MyRecyclerView;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;
import com.tordarel.project.ui.widget.timerview.TimeDownView;
import com.tordarel.project.ui.widget.vpinfinite.IndicatorViewEx;
import com.tordarel.project.ui.widget.vpinfinite.SliderLayoutEx;
import com.tordarel.project.util.ViewHelper;

public class HomeDelegate extends BaseDelegate {

    private ImageView searchButton;
    private ImageView scanButton;

    private SliderLayoutEx adSlider;
    private IndicatorViewEx adIndicator;

    private TextView addressView;

    // 重新整理
    private SwipeToLoadLayout refreshLayout;
    private MyRecyclerView goodsRecycler;
    private View headerView;

    private RecyclerView storeList;

    private TextView flashNameView;
    private TextView pregoodsNameView;
    private TextView pregoodsTimeView;
    private TextView pregoodsSalesView;

    private TimeDownView countdownView;

    private LinearLayout deliveryLayout;
    private LinearLayout bazaarLayout;
    private LinearLayout marketLayout;
    private LinearLayout snapUpLayout;
    private LinearLayout orderLayout;

    private LinearLayout addressLayout;

    /**
     * Current time in whole seconds, taken each time the flash panel is filled.
     */
    private long nowSeconds;
    /**
     * Countdown values handed to the timer view; setFlashAndPregoods fills indexes 1 to 3 with
     * hours, minutes and seconds and leaves index 0 as it is.
     */
    private int[] countdownParts = {0,0,0,0};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        super.initView();

        refreshLayout = findView(R.id.stll_home);
        goodsRecycler = findView(R.id.swipe_target);
        goodsRecycler.setLayoutManager(new GridLayoutManager(activity, 2));

        goodsRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // start loading more once the list has stopped at its bottom
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    // Direction 1 in the check above means downward, so load-more is switched on
                    // only when the list is idle and cannot move further down.
                    refreshLayout.setLoadingMore(true);
                }
            }
        });

        // Inflated with no parent, so it is not in the screen's hierarchy until setGoodsAdapter
        // hands it to the goods adapter as a header.
        headerView = LayoutInflater.from(activity).inflate(R.layout.home_head, null);

        ViewHelper headerVh = new ViewHelper(headerView);

        storeList = headerVh.getView(R.id.rv_home_store);
        LinearLayoutManager storeLayout = new LinearLayoutManager(activity);
        storeLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        storeList.setLayoutManager(storeLayout);

        adSlider = headerVh.getView(R.id.sl_ad);
        adIndicator = headerVh.getView(R.id.ind_ad);

        deliveryLayout = headerVh.getView(R.id.ll_home_delivery);
        bazaarLayout = headerVh.getView(R.id.ll_home_bazaar);
        marketLayout = headerVh.getView(R.id.ll_home_market);
        snapUpLayout = headerVh.getView(R.id.ll_home_snap_up);
        orderLayout = headerVh.getView(R.id.ll_home_order);

        countdownView = headerVh.getView(R.id.tdv_home);

        flashNameView = headerVh.getView(R.id.tv_home_flash_name);
        pregoodsNameView = headerVh.getView(R.id.tv_home_pregoods_name);
        pregoodsTimeView = headerVh.getView(R.id.tv_home_pregoods_time);
        pregoodsSalesView = headerVh.getView(R.id.tv_home_pregoods_sales);

        scanButton = findView(R.id.iv_home_sao);
        searchButton = findView(R.id.iv_home_go_search);

        addressLayout = findView(R.id.ll_home_address);
        // The address bar starts hidden; setAddress only changes its text, not its visibility.
        addressLayout.setVisibility(View.GONE);
        addressView = findView(R.id.tv_home_address);
    }

    public void refreshCountdown() {
        countdownView.setTimes(countdownParts);
        // Starting the timer only when it is idle lets repeated refreshes update the times without
        // starting a second run.
        if (!countdownView.isRunning())
            countdownView.run();
    }

    public void setEntryClickListener(View.OnClickListener listener) {
        deliveryLayout.setOnClickListener(listener);
        bazaarLayout.setOnClickListener(listener);
        marketLayout.setOnClickListener(listener);
        snapUpLayout.setOnClickListener(listener);
        snapUpLayout.setOnClickListener(listener);
        orderLayout.setOnClickListener(listener);
    }

    public void setStoreAdapter(StoreAdapter adapter) {
        storeList.setAdapter(adapter);
    }


    public void setGoodsAdapter(GoodsAdapter adapter) {
        // The header is attached to every adapter passed in here, and this is the only route by
        // which the header views from initView reach the screen.
        adapter.setHeaderView(headerView);
        goodsRecycler.setAdapter(adapter);
    }

    public SliderLayoutEx getAdSlider() {
        return adSlider;
    }

    public IndicatorViewEx getAdIndicator() {
        return adIndicator;
    }

    public void setRefreshListeners(OnRefreshListener refreshListener,
                                    OnLoadMoreListener loadMoreListener) {

        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }


    /**
     * Each flag is cleared only when it is set, so calling this when nothing is running changes
     * nothing.
     */
    public void finishRefresh() {
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
        if (refreshLayout.isLoadingMore())
            refreshLayout.setLoadingMore(false);
    }

    public void setAddress(String address) {
        addressView.setText(address);
    }

    public void setFlashAndPregoods(FlashGoods flash, PreGoods pre) {
        nowSeconds = System.currentTimeMillis() / 1000;
        // end_time is parsed as a decimal string in the same seconds unit as nowSeconds; a
        // non-numeric value throws NumberFormatException.
        long countdownSeconds = Long.parseLong(flash.getEnd_time()) - nowSeconds;

        // Example: 3725 seconds left gives 3725/3600 = 1 hour, (3725/60)%60 = 2 minutes and
        // 3725%60 = 5 seconds; hours are not wrapped at 24, so 90000 seconds gives 25 hours.
        countdownParts[1] = (int) (countdownSeconds / 60 / 60);
        countdownParts[2] = (int) (countdownSeconds / 60 % 60);
        countdownParts[3] = (int) (countdownSeconds % 60);
        refreshCountdown();

        flashNameView.setText(flash.getGoods_name());

        pregoodsNameView.setText(pre.getGoods_name());
        pregoodsTimeView.setText(pre.getShipping_time());
        pregoodsSalesView.setText(pre.getSales());
    }

}
