/*
 * Backs the favourite-goods screen: a vertical list with dividers inside a SwipeToLoadLayout, plus
 * an edit label in the header. The host registers refresh and load-more listeners, sets the
 * adapter, updates the edit label text, and calls stopRefreshing when a request ends. initView
 * finds every view, so it has to run before the other methods.
 */
package app.account;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.adapter2.CollectGoodsAdapter;
import app.ui2.BaseDelegate;

import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.DividerItemDecoration;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

/**
 * @description 收藏商品
 */
public class CollectGoodsDelegate extends BaseDelegate {

    private TextView editView;
    private RecyclerView goodsList;
    private SwipeToLoadLayout swipeLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("收藏商品");

        goodsList = findView(R.id.swipe_target);
        swipeLayout = findView(R.id.stll_collect_goods_list);
        // No scroll listener is added here, unlike the account-detail and address lists, so
        // reaching the bottom does not switch on loading-more from this class.
        goodsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsList.addItemDecoration(new DividerItemDecoration(getActivity()));
        editView = findView(R.id.tv_collect_edit);
    }

    @Override
    public Toolbar getToolbar() {
        return findView(R.id.toolbar);
    }

    // ----------

    /**
     * 设置下拉刷新和上拉加载监听器
     */
    public void setListeners(OnRefreshListener refreshListener, OnLoadMoreListener loadMoreListener) {
        swipeLayout.setOnRefreshListener(refreshListener);
        swipeLayout.setOnLoadMoreListener(loadMoreListener);
    }

    /**
     * 停止刷新和加载
     */
    public void stopRefreshing() {
        // Each state is cleared only if it is active, so a single call ends either a
        // pull-to-refresh or a load-more.
        if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
        if (swipeLayout.isLoadingMore()) swipeLayout.setLoadingMore(false);
    }

    /**
     * 设置Adapter
     *
     * @param adapter CollectGoodsAdapter
     */
    public void setAdapter(CollectGoodsAdapter adapter) {
        goodsList.setAdapter(adapter);
    }

    /**
     * 设置编辑文本
     * @param text 文本
     */
    public void setEditText(String text) {
        editView.setText(text);
    }
}
