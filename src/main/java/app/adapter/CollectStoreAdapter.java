/*
 * Binds each collected store row with its logo and name. A tap on the row's delete area becomes a
 * CancelCollectStoreEvent on the default EventBus, carrying the store id and list index; the
 * adapter does not remove the row itself. On every bind, the editMode flag decides whether the
 * row's swipe layout is opened or closed.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

import com.bumptech.glide.DrawableRequestBuilder;
import com.tordarel.project.R;
import com.tordarel.project.base.CollectStoreList;
import com.tordarel.project.eventbean.CancelCollectStoreEvent;
import com.tordarel.project.network.imageload.ImageLoader;
import com.tordarel.project.ui.widget.SwipeLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 收藏的店铺：编辑时各行滑开，露出删除
 */
public class CollectStoreAdapter extends BaseRecyclerAdapter<CollectStoreList> {
    private DrawableRequestBuilder<String> imageLoader;
    private boolean editMode;

    public CollectStoreAdapter(Context context, int layoutResId, ArrayList<CollectStoreList> data, DrawableRequestBuilder<String> imageLoader) {
        super(context, layoutResId, data);
        this.imageLoader = imageLoader;
    }

    /**
     * Only stores the flag; rows reflect it when they are next bound, so the list has to be
     * refreshed for the change to show.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void convert(ViewHolder holder, final CollectStoreList item, final int position) {
        ImageLoader.loadImage(imageLoader, (ImageView) holder.getView(R.id.iv_collect_store_icon), item.getStore_logo(), R.drawable.ic_home_store_default, R.drawable.ic_home_store_default);
        ((TextView) holder.getView(R.id.tv_collect_store_title)).setText(item.getStore_name());
        holder.getView(R.id.rl_collect_store_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancelCollectStoreEvent event = new CancelCollectStoreEvent();
                event.setStoreId(item.getStore_id());
                // The index is the position captured when the row was bound.
                event.setIndex(position);
                EventBus.getDefault().post(event);
            }
        });
        SwipeLayout swipeLayout = holder.getView(R.id.swipe_collect_store);
        // Set on every bind because rows are recycled, so a reused row does not keep the swipe
        // state of its previous item.
        if (editMode) {
            swipeLayout.open();
        } else {
            swipeLayout.close();
        }
    }
}
