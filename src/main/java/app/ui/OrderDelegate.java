/*
 * Binds the pre-order fruit list: a vertical RecyclerView inside a SwipeToLoadLayout that supports
 * pull-to-refresh and load-more. Presenters set the adapter and both listeners, then call
 * refreshFinished when a load returns to clear whichever indicator is active.
 */
package app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

import app.ui2.BaseDelegate;
import app.adapter.PreOrderAdapter;

public class OrderDelegate extends BaseDelegate {

    private SwipeToLoadLayout swipeLayout;

    private RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("预购水果");
        swipeLayout = (SwipeToLoadLayout) findView(R.id.stll_order);
        recyclerView = (RecyclerView) findView(R.id.swipe_target);
        // Vertical linear list; setAdapter relies on this field being set here first.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findView(R.id.toolbar);
    }

    public void setAdapter(PreOrderAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each flag is checked and cleared on its own, so one call ends a refresh, a load-more, or
     * both at once.
     */
    public void refreshFinished() {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    public void setListeners(OnRefreshListener refreshListener, OnLoadMoreListener loadMoreListener) {
        swipeLayout.setOnRefreshListener(refreshListener);
        swipeLayout.setOnLoadMoreListener(loadMoreListener);
    }
}
