/*
 * Binds each category entry to a row by writing the category name into the row's one text view;
 * the base adapter supplies the layout and holder.
 */
package app.adapter;

import android.content.Context;
import android.widget.TextView;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

import com.tordarel.project.R;
import com.tordarel.project.base.GetgCateGoryBase;

import java.util.List;

public class CategorySwitchAdapter extends BaseRecyclerAdapter<GetgCateGoryBase> {

    public CategorySwitchAdapter(Context context, int layoutResId, List<GetgCateGoryBase> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder holder, GetgCateGoryBase item, int position) {
        TextView tvGoodType = holder.getView(R.id.tv_market_switchover_item);
        // The row shows only the name, and no click handling is attached in this class.
        tvGoodType.setText(item.getCate_name());

    }
}
