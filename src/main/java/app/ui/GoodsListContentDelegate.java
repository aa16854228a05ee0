/*
 * Builds a goods list page: a `RecyclerView` with vertical linear layout and dividers inside a
 * `SwipeToLoadLayout`. A scroll listener switches the layout into loading-more when scrolling
 * stops at the bottom. The owner registers its refresh and load-more listeners through
 * `setRefreshListeners`, gives the list an adapter with an inflated empty view, and calls
 * `stopRefreshing` to end whichever indicator is active once data has arrived.
 */
package app.ui;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import app.adapter.GoodsListAdapter;
import app.ui2.BaseDelegate;

import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.DividerItemDecoration;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

public class GoodsListContentDelegate extends BaseDelegate {
    private RecyclerView recyclerView;
    private SwipeToLoadLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_list;
    }

    @Override
    public void initView() {
        super.initView();

        refreshLayout = (SwipeToLoadLayout) findView(R.id.stll_goods_list);
        recyclerView = (RecyclerView) findView(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires only once scrolling has stopped and the list cannot scroll further down. A
                // list shorter than the screen can never scroll down, so every idle scroll state
                // on it starts loading more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    // 滚动到了底部，加载更多
                    refreshLayout.setLoadingMore(true);
                }
            }
        });
        //加入分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
    }

    public void setAdapterWithEmptyView(GoodsListAdapter adapter) {
        //空布局
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.error_goods_list, null);
        // MATCH_PARENT params are set by hand because the view was inflated with no parent and has
        // none; with them, the empty view fills the list area.
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        // The empty view is attached before the adapter is handed to the list.
        adapter.setEmptyView(emptyView);

        //设置适配器
        recyclerView.setAdapter(adapter);
    }

    public void stopRefreshing() {
        //刷新刷新控制，当其还在刷线的话就关闭刷新
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        //加前刷新，如果当加载时也为刷新状态，也停止
        if (refreshLayout.isLoadingMore()) {
            refreshLayout.setLoadingMore(false);
        }
    }

    /**
     * Both listeners are registered together; a later call replaces both.
     */
    public void setRefreshListeners(OnRefreshListener onRefreshListener, OnLoadMoreListener onLoadMoreListener) {
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
    }

    public void startRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    public void startLoadingMore() {
        refreshLayout.setLoadingMore(true);
    }
}
