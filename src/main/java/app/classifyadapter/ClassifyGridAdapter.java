/*
 * Grid adapter for the subcategories of one top-level category; each cell shows the subcategory
 * image, with the default goods drawable as fallback, and its name. It reads the caller's list by
 * reference, so the count and items follow that list's current contents. It reuses the cell view
 * the grid passes back instead of inflating a new one each time.
 */
package app.classifyadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.tordarel.project.R;
import com.tordarel.project.base.ClassifyListContentBase;
import com.tordarel.project.network.imageload.ImageLoader;

import java.util.ArrayList;

/**
 * 一级分类下的二级分类宫格：图片与名称
 */
public class ClassifyGridAdapter extends BaseAdapter {
    private ArrayList<ClassifyListContentBase> subCategories;
    private DrawableRequestBuilder<String> imageLoader;

    public ClassifyGridAdapter(ArrayList<ClassifyListContentBase> subCategories, DrawableRequestBuilder<String> imageLoader) {
        this.subCategories = subCategories;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return subCategories.size();
    }

    @Override
    public ClassifyListContentBase getItem(int position) {
        return subCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent with attachToRoot false, so the cell gets the grid's
            // layout params but is attached by the grid.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_grid, parent, false);
        }
        // No holder is kept, so both child views are looked up again on every call.
        ImageLoader.loadImage(imageLoader, (ImageView) convertView.findViewById(R.id.iv_classify_grid_icon), getItem(position).getImage(), R.drawable.ic_home_goods_default, R.drawable.ic_home_goods_default);
        ((TextView) convertView.findViewById(R.id.tv_classify_grid_name)).setText(getItem(position).getCate_name());
        return convertView;
    }
}
