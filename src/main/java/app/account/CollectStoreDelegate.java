/*
 * Backs the favourite-stores screen, laid out like the goods screen: a vertical list with dividers
 * inside a SwipeToLoadLayout, plus an edit label. Besides registering listeners and setting the
 * adapter, the host can switch on the refreshing or loading-more state with startRefreshing and
 * startLoadingMore. It clears both with stopRefreshing when a request finishes. initView must run
 * before the others because it looks up all three views.
 */
package app.account;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.ui2.BaseDelegate;
import app.adapter.CollectStoreAdapter;

import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.DividerItemDecoration;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

/**
 * @description 收藏店铺
 */
public class CollectStoreDelegate extends BaseDelegate {

    private TextView editView;
    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_store;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("收藏店铺");
        swipeLayout = findView(R.id.stll_collect_store_list);
        recyclerView = findView(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        editView = findView(R.id.tv_collect_store_edit);
    }

    @Override
    public Toolbar getToolbar() {
        return findView(R.id.toolbar);
    }

    // ----------

    /**
     * 刷新和上拉加载监听器
     */
    public void setListeners(OnRefreshListener refreshListener, OnLoadMoreListener loadMoreListener) {
        swipeLayout.setOnRefreshListener(refreshListener);
        swipeLayout.setOnLoadMoreListener(loadMoreListener);
    }

    /**
     * 停止刷新和加载
     */
    public void stopRefreshing() {
        // Clears each state only when it is active, so one call fits whichever of the two was
        // started.
        if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
        if (swipeLayout.isLoadingMore()) swipeLayout.setLoadingMore(false);
    }

    /**
     * 开始刷新
     */
    public void startRefreshing() {
        // Sets the refreshing state from code rather than from a pull gesture; stopRefreshing
        // clears it again.
        swipeLayout.setRefreshing(true);
    }

    /**
     * 开始加载更多
     */
    public void startLoadingMore() {
        // Sets the loading-more state from code; as with refreshing, stopRefreshing is what clears
        // it.
        swipeLayout.setLoadingMore(true);
    }

    /**
     * 设置Adapter
     *
     * @param adapter CollectStoreAdapter
     */
    public void setAdapter(CollectStoreAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置编辑文本
     * @param text 文本
     */
    public void setEditText(String text) {
        editView.setText(text);
    }
}
