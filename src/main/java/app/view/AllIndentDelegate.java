/*
 * Binds a SwipeToLoadLayout and its vertical, divider-separated list from fragment_indent, then
 * takes an IndentListAdapter and a load-more listener from the caller. No refresh listener is
 * wired here, and stopLoadMore ends a load. initView relies on the activity field, which
 * bindActivity assigns before calling it.
 */
package app.view;

import app.adapter2.GoodsSpacingDecoration;
import app.adapter2.IndentListAdapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.DividerItemDecoration;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

import app.ui2.BaseDelegate;

public class AllIndentDelegate extends BaseDelegate {

    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_indent;
    }

    @Override
    public void initView() {
        super.initView();
        swipeLayout = findView(R.id.stll_indent);
        recyclerView = findView(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity));
    }

    /**
     * Every call adds another GoodsSpacingDecoration of 10 besides the divider, so calling it
     * twice doubles the spacing. Call it once per view.
     */
    public void setAdapter(IndentListAdapter adapter) {
        recyclerView.addItemDecoration(new GoodsSpacingDecoration(activity, 10));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Acts only while loading more, so calls made when idle have no effect.
     */
    public void stopLoadMore() {
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        swipeLayout.setOnLoadMoreListener(listener);
    }
}
