/*
 * Shows one image per string in the list, handing each string straight to the shared ImageLoader
 * with the default goods drawable as fallback; the row layout only needs an ImageView with id
 * iv_image.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

import com.bumptech.glide.DrawableRequestBuilder;
import com.tordarel.project.R;
import com.tordarel.project.network.imageload.ImageLoader;

import java.util.List;

/**
 * 评论的晒图
 */
public class ImageAdapter extends BaseRecyclerAdapter<String> {
    private DrawableRequestBuilder<String> imageLoader;

    /**
     * The list is held by reference in the base class, so changes to it appear after the adapter
     * is notified.
     */
    public ImageAdapter(Context context, int layoutResId, List<String> data, DrawableRequestBuilder<String> imageLoader) {
        super(context, layoutResId, data);
        this.imageLoader = imageLoader;
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        ImageLoader.loadImage(imageLoader, (ImageView) holder.getView(R.id.iv_image), item, R.drawable.ic_home_goods_default, R.drawable.ic_home_goods_default);
    }
}
