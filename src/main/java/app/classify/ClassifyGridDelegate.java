/*
 * Holds the view for one category page, a title text and a grid; initView looks the two views up,
 * and the grid adapter, the title and the item-click listener are all supplied afterwards from
 * outside.
 */
package app.classify;

import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import app.classifyadapter.ClassifyGridAdapter;
import app.ui2.BaseDelegate;

import com.tordarel.project.R;

public class ClassifyGridDelegate extends BaseDelegate {

    private TextView titleView;
    private GridView gridView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_fragment;
    }

    @Override
    public void initView() {
        super.initView();
        titleView = findView(R.id.tv_classify_toptype);
        gridView = findView(R.id.gv_classify);
    }

    public void setGoodsAdapter(ClassifyGridAdapter goodsAdapter) {
        gridView.setAdapter(goodsAdapter);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }
}
