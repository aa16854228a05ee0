/*
 * A list adapter that fills each row of the given layout with a notification's content and time
 * through the base class's convert hook. Both text views are looked up by id in each row, so the
 * layout passed as itemViewLayoutId must contain them.
 */
package notification;

import android.content.Context;
import android.widget.TextView;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

import com.tordarel.project.R;
import com.tordarel.project.object.NotificationObject;

import java.util.ArrayList;

/**
 * 通知列表
 */
public class NotificationAdapter extends BaseRecyclerAdapter<NotificationObject> {

    public NotificationAdapter(Context context, ArrayList<NotificationObject> items, com.bumptech.glide.DrawableRequestBuilder imageLoader, int itemViewLayoutId) {
        super(context, itemViewLayoutId, items);
    }

    @Override
    protected void convert(ViewHolder holder, NotificationObject item, int position) {
        ((TextView) holder.getView(R.id.tv_notification_content)).setText(item.getContent());
        ((TextView) holder.getView(R.id.tv_notification_time)).setText(item.getAdd_time());
    }
}
