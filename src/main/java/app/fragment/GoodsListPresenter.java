/*
 * Presents a refreshable goods list whose data arrives from outside. Pull-to-refresh clears the
 * list and posts a RefreshEvent, and reaching the bottom posts a LoadMoreEvent. New rows come in
 * through addGoods, which appends them and stops the refresh indicator. Tapping a row opens the
 * goods details screen for its goods id, and STATUS notifications switch the refresh indicator on
 * or off.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import app.recycler.BaseRecyclerAdapter;

import app.adapter.GoodsListAdapter;
import app.ui.GoodsListContentDelegate;

import com.tordarel.project.R;
import com.tordarel.project.eventbean.RefreshEvent;
import com.tordarel.project.eventbean.LoadMoreEvent;
import com.tordarel.project.framework.presenter.BasePresenter;
import com.tordarel.project.library.base.FragNotify;
import com.tordarel.project.object.GoodsListObject;
import com.tordarel.project.ui.activity.main.GoodsDetailsActivity;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class GoodsListPresenter extends BasePresenter<GoodsListContentDelegate>
                                implements OnLoadMoreListener, OnRefreshListener {

    private GoodsListAdapter goodsAdapter;

    private ArrayList<GoodsListObject> goods = new ArrayList<>();

    private boolean firstLoad = true;

    @Override
    protected Class<GoodsListContentDelegate> getViewClass() {
        return GoodsListContentDelegate.class;
    }

    @Override
    public void onResponse(Object obj) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewDelegate.setRefreshListeners(this, this);

        goodsAdapter = new GoodsListAdapter(getActivity(), goods, imageLoader, R.layout.item_goods_list);
        viewDelegate.setAdapterWithEmptyView(goodsAdapter);

        goodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), GoodsDetailsActivity.class);
                // The click position is read as an index into goods, so adapter rows and list
                // entries line up one to one.
                intent.putExtra("good_id", goods.get(position).getGoods_id());
                getActivity().startActivity(intent);
            }
        });

    }

    @Override
    public void onRefresh() {
        // The list is emptied and the adapter notified at once, so old rows disappear right away,
        // before any new rows reach addGoods.
        goods.clear();
        goodsAdapter.notifyDataSetChanged();

        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void onLoadMore() {

        EventBus.getDefault().post(new LoadMoreEvent());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping here keeps the indicator from still spinning when the screen comes back.
        viewDelegate.stopRefreshing();
    }

    public void addGoods(ArrayList<GoodsListObject> goods) {
        // Each arriving batch ends the refresh indicator; rows are appended, so a refresh depends
        // on onRefresh having cleared the list first.
        viewDelegate.stopRefreshing();

        if (this.goods == null)
            this.goods = new ArrayList<>();

        this.goods.addAll(goods);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNotify(FragNotify type, Object param) {

        switch (type) {
            case STATUS:
                // param must be a non-null Boolean here; anything else fails when it is cast and
                // unboxed.
                boolean refreshing = (boolean) param;
                if (refreshing)
                    viewDelegate.startRefreshing();
                else
                    viewDelegate.stopRefreshing();

                break;
        }
    }
}
