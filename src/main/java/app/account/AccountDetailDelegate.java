/*
 * Drives the account-detail screen, which is a transaction list inside a SwipeToLoadLayout that
 * supports pull-to-refresh and load-more. initView must run first because it looks up the views
 * that every other method uses. The host wires callbacks with setListeners, hands over a ready
 * adapter through showTransactionList, and calls finishRefresh when a request completes so the
 * active spinner stops. Reaching the bottom of the list puts the layout into its loading-more
 * state, and startLoadMore does the same from code.
 */
package app.account;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui2.BaseDelegate;
import app.adapter2.AccountDetailAdapter;
import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.DividerItemDecoration;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

/**
 * 账户明细
 */
public class AccountDetailDelegate extends BaseDelegate {
    private SwipeToLoadLayout refreshLayout;
    private RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_detail;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("账户明细");

        refreshLayout = (SwipeToLoadLayout) findView(R.id.stll_account_detail_refresh);
        recyclerView = (RecyclerView) findView(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // When a scroll settles and the list can no longer scroll down (direction 1), the layout
        // is switched to loading more, so reaching the end acts like a pull-up gesture.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        refreshLayout.setLoadingMore(true);
                    }
                }
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findView(R.id.toolbar);
    }

    public void showTransactionList(AccountDetailAdapter adapter) {
        // The view is inflated without a parent, so it carries no layout params of its own. The
        // next lines supply full-size RecyclerView params so the empty message fills the list
        // area.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.error_goods_list, null);
        ((TextView) emptyView.findViewById(R.id.text_tip)).setText("暂无交易记录");
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);

        recyclerView.setAdapter(adapter);
    }

    /**
     * 结束刷新
     */
    public void finishRefresh() {
        // Each state is cleared only if it is set, so one call ends either a refresh or a
        // load-more, whichever started the request.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (refreshLayout.isLoadingMore()) {
            refreshLayout.setLoadingMore(false);
        }
    }

    public void setListeners(OnRefreshListener refreshListener, OnLoadMoreListener loadMoreListener) {
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        refreshLayout.setRefreshing(true);
    }

    /**
     * 开始加载更多
     */
    public void startLoadMore() {
        refreshLayout.setLoadingMore(true);
    }
}
