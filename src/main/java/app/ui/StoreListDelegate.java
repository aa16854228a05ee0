/*
 * Shows a vertical store list with dividers inside a SwipeToLoadLayout that supports
 * pull-to-refresh and load-more. The caller registers both listeners through setListeners, can
 * start either spinner from code, and calls stopRefreshing when a request finishes. The adapter is
 * supplied separately. initView, which BaseDelegate.bindActivity runs, must come before every
 * other method, because each of them uses the fields it sets.
 */
package app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.ui2.BaseDelegate;
import app.adapter.StoreListAdapter;
import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.DividerItemDecoration;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

/**
 * 店铺列表的界面
 */
public class StoreListDelegate extends BaseDelegate {

	/**
	 * 下拉刷新的控件，用于支持下拉刷新、上拉加载功能
	 */
	private SwipeToLoadLayout refreshLayout;
	
	/**
	 * 列表控件
	 */
	private RecyclerView recyclerView;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_store_list;
	}
	
	@Override
	public void initView() {
		super.initView();
		refreshLayout = (SwipeToLoadLayout) findView(R.id.stll_store_list);
		// The list is found by the swipe_target id inside the refresh layout.
		recyclerView = (RecyclerView) findView(R.id.swipe_target);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		
		recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
	}
	
	/**
	 * 停止刷新和加载更多
	 */
	public void stopRefreshing() {
		// Each flag is cleared only when it is set. One call therefore ends a refresh, a load-more
		// or both, and does nothing when neither is running.
		if (refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}
		if (refreshLayout.isLoadingMore()) {
			refreshLayout.setLoadingMore(false);
		}
	}

	/**
	 * 为刷新和加载更多设置监听器
	 * @param refreshListener 刷新监听器
	 * @param loadMoreListener 加载更多监听器
	 */
	public void setListeners(OnRefreshListener refreshListener,
			OnLoadMoreListener loadMoreListener) {
		refreshLayout.setOnRefreshListener(refreshListener);
		refreshLayout.setOnLoadMoreListener(loadMoreListener);
	}
	
	/**
	 * 开始刷新
	 */
	public void startRefreshing() {
		refreshLayout.setRefreshing(true);
	}
	
	/**
	 * 开始加载更多
	 */
	public void startLoadingMore() {
		refreshLayout.setLoadingMore(true);
	}
	
	/**
	 * 给列表添加适配器
	 * @param adapter 适配器
	 */
	public void setAdapter(StoreListAdapter adapter) {
		recyclerView.setAdapter(adapter);
	}
}
