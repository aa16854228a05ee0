/*
 * Presents one category page inside the category pager. The parent presenter passes it a title and
 * a list of sub-categories through setCategory. Once the activity exists, the fragment wraps that
 * list in a grid adapter and hands the adapter, the title and itself (as click listener) to its
 * grid delegate. Tapping a grid cell opens the goods list screen for that cell's category id.
 */
package app.classify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import app.classifyadapter.ClassifyGridAdapter;

import com.tordarel.project.base.ClassifyListContentBase;
import com.tordarel.project.framework.presenter.BasePresenter;
import com.tordarel.project.ui.activity.main.GoodsListActivity;

import java.util.ArrayList;

public class ClassifyListFragment extends BasePresenter<ClassifyGridDelegate>
                                  implements AdapterView.OnItemClickListener {

    private ClassifyGridAdapter goodsAdapter;
    private String categoryName;
    private ArrayList<ClassifyListContentBase> subCategories = new ArrayList<>();

    @Override
    protected Class<ClassifyGridDelegate> getViewClass() {
        return ClassifyGridDelegate.class;
    }

    @Override public void onResponse(Object obj) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        goodsAdapter = new ClassifyGridAdapter(subCategories, imageLoader);

        viewDelegate.setGoodsAdapter(goodsAdapter);
        viewDelegate.setTitle(categoryName);
        viewDelegate.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), GoodsListActivity.class);
        intent.putExtra("cate_id", subCategories.get(position).getCate_id());
        startActivity(intent);
    }

    /**
     * Called right after construction and before the fragment is attached, so the title and items
     * are in place when onActivityCreated reads them; items are appended, not replaced.
     */
    public void setCategory(String title,
                ArrayList<ClassifyListContentBase> subCategory) {
        this.categoryName = title;
        subCategories.addAll(subCategory);
    }
}
