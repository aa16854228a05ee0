/*
 * Binds the flash-sale list: a RecyclerView with row dividers inside a SwipeToLoadLayout. A scroll
 * listener switches the layout into loading-more when scrolling stops at the bottom, and
 * stopRefreshing clears both indicators once data arrives. The refresh and load-more listeners
 * come in through setListeners.
 */
package app.ui;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import app.ui2.BaseDelegate;
import app.adapter.SnapUpAdapter;
import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.DividerItemDecoration;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

/**
 * 限时抢购列表的界面
 */
public class SnapUpDelegate extends BaseDelegate {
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
		return R.layout.activity_snap_up;
	}
	
	@Override
	public void initView() {
		super.initView();
		
		setTitle("限时抢购");
		
		// 绑定下拉刷新的控件和列表
		refreshLayout = (SwipeToLoadLayout) findView(R.id.stll_snap_up);
		recyclerView = (RecyclerView) findView(R.id.swipe_target);
		recyclerView = (RecyclerView) findView(R.id.swipe_target);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		
		// The check runs only when scrolling settles. canScrollVertically with direction 1 is
		// false once the list cannot move further down, so an idle list at its end sets
		// loading-more. A list too short to scroll meets the same condition on any idle event.
		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			// 检测是否滑动到底部
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
					int newState) {
				if (newState == RecyclerView.SCROLL_STATE_IDLE &&
					!ViewCompat.canScrollVertically(recyclerView, 1)) {
					refreshLayout.setLoadingMore(true);
				}
			}
		});
		// Adds a divider decoration between rows.
		recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
	}
	
	@Override
	public Toolbar getToolbar() {
		return (Toolbar) findView(R.id.toolbar);
	}
	
	/**
	 * 设置列表的适配器
	 * @param adapter 适配器
	 */
	public void setAdapter(SnapUpAdapter adapter) {
		recyclerView.setAdapter(adapter);
	}
	
	/**
	 * 停止刷新和加载更多
	 */
	public void stopRefreshing() {
		// Each flag is checked and cleared on its own, so one call ends a refresh, a load-more, or
		// both at once.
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
}
