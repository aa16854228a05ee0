/*
 * Builds the review screen. After the base setup it sets the title and configures a vertical
 * RecyclerView with a spacing decoration; a caller later supplies the list data through
 * setAdapter.
 */
package app.account;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.adapter2.EstimateAdapter;
import app.adapter2.GoodsSpacingDecoration;
import app.ui2.BaseDelegate;

import com.tordarel.project.R;

/**
 * @description 评价
 */
public class EstimateDelegate extends BaseDelegate {

    private RecyclerView recyclerView;
    private TextView goEstimateView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_estimate;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("评价");
        recyclerView = findView(R.id.rv_goods_estimate);
        goEstimateView = findView(R.id.tv_go_estimate);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new GoodsSpacingDecoration(activity));
    }

    /**
     * Only valid after initView has run, because recyclerView is assigned there. The adapter is
     * attached as given.
     */
    public void setAdapter(EstimateAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Toolbar getToolbar() {
        return findView(R.id.toolbar);
    }
}
