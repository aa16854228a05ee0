/*
 * Binds recommended stores as a logo plus a name, one row per StoreObject, using the caller's
 * shared image request with the default store drawable as fallback.
 */
package app.homeadapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

import com.bumptech.glide.DrawableRequestBuilder;
import com.tordarel.project.R;
import com.tordarel.project.network.imageload.ImageLoader;
import com.tordarel.project.object.StoreObject;

import java.util.ArrayList;

/**
 * 首页推荐店铺（横向列表）
 */
public class StoreAdapter extends BaseRecyclerAdapter<StoreObject> {
    private DrawableRequestBuilder<String> imageRequest;

    /**
     * The argument order differs from the base constructor: data comes before the image request,
     * and the layout id comes last.
     */
    public StoreAdapter(Context context, ArrayList<StoreObject> data, DrawableRequestBuilder<String> imageRequest, int layoutResId) {
        super(context, layoutResId, data);
        this.imageRequest = imageRequest;
    }

    @Override
    protected void convert(ViewHolder holder, StoreObject item, int position) {
        // Both lookups go through the holder's cache, so only the first bind of a row searches the
        // view tree.
        ImageView ivIcon = holder.getView(R.id.iv_home_store_icon);
        TextView tvName = holder.getView(R.id.tv_home_store_name);
        ImageLoader.loadImage(imageRequest, ivIcon, item.getStore_logo(), R.drawable.ic_home_store_default, R.drawable.ic_home_store_default);
        tvName.setText(item.getStore_name());
    }
}
