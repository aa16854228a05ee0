/*
 * Drives a notification list shown in a RecyclerView wrapped by a SwipeToLoadLayout. initView must
 * run first, because every other method uses the layout or list it looks up. Callers then hand in
 * an adapter and a listener pair, start either indicator, and call stopRefreshing to clear it.
 */
package message;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui2.BaseDelegate;
import notification.NotificationAdapter;

import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.DividerItemDecoration;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

public class NotificationDelegate extends BaseDelegate {
    private RecyclerView recyclerView;
    private SwipeToLoadLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void initView() {
        super.initView();

        setTitle("通知");

        refreshLayout = (SwipeToLoadLayout) findView(R.id.stll_notification_refresh);
        recyclerView = (RecyclerView) findView(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Load-more is switched on only once scrolling settles and the list cannot scroll
                // further down (direction 1). A fling past the end therefore triggers it once,
                // when it stops, rather than on every scroll event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    // 滚动到了底部，加载更多
                    refreshLayout.setLoadingMore(true);
                }
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
    }

    public void setAdapterWithEmptyView(NotificationAdapter adapter) {
        // Inflating with a null parent drops the root's own layout params, so MATCH_PARENT
        // RecyclerView params are set below to let the empty view fill the list.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.error_goods_list, null);
        TextView errorText = (TextView) emptyView.findViewById(R.id.text_tip);
        errorText.setText("暂无通知");

        emptyView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);

        recyclerView.setAdapter(adapter);
    }

    public void stopRefreshing() {
        // Each indicator is turned off only if it is currently on, so one call ends either a
        // pull-to-refresh or a load-more.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (refreshLayout.isLoadingMore()) {
            refreshLayout.setLoadingMore(false);
        }
    }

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
