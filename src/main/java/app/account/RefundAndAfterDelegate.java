/*
 * Manages the refund and after-sales list, with a SwipeToLoadLayout wrapping the RecyclerView.
 * Callers register refresh and load-more listeners, set the adapter, and end the spinners with
 * stopRefreshing once data arrives. Scrolling to the bottom also switches the layout into
 * loading-more.
 */
package app.account;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import app.adapter2.RefundAndAfterAdapter;
import app.ui2.BaseDelegate;

import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.DividerItemDecoration;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

/**
 * 退款/售后
 */
public class RefundAndAfterDelegate extends BaseDelegate {

    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_and_after;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("退款/售后");
        swipeLayout = (SwipeToLoadLayout) findView(R.id.stll_refund_and_after);
        recyclerView = (RecyclerView) findView(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Acts only when scrolling has settled and the list cannot move further down
                // (direction 1), for example after a fling reaches the last item; it then turns on
                // the layout's loading-more state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeLayout.setLoadingMore(true);
                }
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
    }

    @Override
    public Toolbar getToolbar() {
        return findView(R.id.toolbar);
    }

    /**
     * 停止刷新和加载
     */
    public void stopRefreshing() {
        // Each state is cleared only if active, and both are checked, so one call ends whichever
        // of refresh or load-more is running.
        if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
        if (swipeLayout.isLoadingMore()) swipeLayout.setLoadingMore(false);
    }

    /**
     * 设置刷新监听器
     *
     * @param refreshListener     刷新
     * @param onLoadMoreListener  加载
     */
    public void setListeners(OnRefreshListener refreshListener, OnLoadMoreListener onLoadMoreListener) {
        // Needs initView to have run first, since swipeLayout is assigned there.
        swipeLayout.setOnRefreshListener(refreshListener);
        swipeLayout.setOnLoadMoreListener(onLoadMoreListener);
    }

    public void startRefreshing() {
        swipeLayout.setRefreshing(true);
    }

    public void startLoadingMore() {
        swipeLayout.setLoadingMore(true);
    }

    /**
     * Also valid only after initView, which assigns recyclerView.
     */
    public void setAdapter(RefundAndAfterAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
