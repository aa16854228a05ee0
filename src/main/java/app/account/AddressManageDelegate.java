/*
 * Shows the saved-address list inside a SwipeToLoadLayout, with a divider between rows. The host
 * sets the adapter and a refresh listener, and calls finishRefresh when loading ends to stop
 * whichever spinner is active. initView must run first because it finds both views.
 */
package app.account;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import app.ui2.BaseDelegate;
import app.adapter2.AddressAdapter;
import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.DividerItemDecoration;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

/**
 * 地址管理
 */
public class AddressManageDelegate extends BaseDelegate {
    private RecyclerView recyclerView;
    private SwipeToLoadLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manage;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("地址管理");

        recyclerView = (RecyclerView) findView(R.id.swipe_target);
        refreshLayout = (SwipeToLoadLayout) findView(R.id.stll_address_manage_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Once scrolling stops and the list cannot move further down (direction 1), the layout is
        // put into its loading-more state.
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

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        refreshLayout.setOnRefreshListener(onRefreshListener);
    }

    /**
     * 结束刷新
     */
    public void finishRefresh() {
        // Clears refreshing and loading-more independently, each only if active. One call
        // therefore covers whichever state the host started, including the loading-more state set
        // by the scroll listener.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (refreshLayout.isLoadingMore()) {
            refreshLayout.setLoadingMore(false);
        }
    }

    public void setAdapter(AddressAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
