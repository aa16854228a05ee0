/*
 * Binds favourited goods into swipeable rows: image, title, price and two spec names. Each row has
 * a delete area that posts a cancel-favourite event with the goods id and row position. The
 * adapter does not remove the row itself. An edit-mode flag, read on every bind, forces each row's
 * swipe panel open or closed.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

import com.tordarel.project.R;
import com.tordarel.project.base.CollectGoodsBase;
import com.tordarel.project.eventbean.CancelCollectGoodsEvent;
import com.tordarel.project.network.imageload.ImageLoader;
import com.tordarel.project.ui.widget.SwipeLayout;

import de.greenrobot.event.EventBus;

import swipe.SwipeItemAdapter;

import java.util.ArrayList;

public class CollectGoodsAdapter  extends BaseRecyclerAdapter<CollectGoodsBase> implements SwipeItemAdapter {

    private Context context;
    private com.bumptech.glide.DrawableRequestBuilder<String> imageLoader;
    /**
     * Edit mode is read only during binding. Setting it has no visible effect until the rows are
     * rebound.
     */
    private boolean editMode;

    public CollectGoodsAdapter(Context context, int layoutResId, ArrayList<CollectGoodsBase> data,com.bumptech.glide.DrawableRequestBuilder<String> imageLoader) {
        super(context,layoutResId, data);
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getSwipeViewId(int position) {
        return R.id.swipe_collect_goods;
    }

    @Override
    public void onDataBound() {

    }

    /**
     * Only stores the flag. The caller must trigger a rebind, for example with
     * notifyDataSetChanged, for open rows to change.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }


    @Override
    protected void convert(ViewHolder holder,
                           final CollectGoodsBase item,
                           final int position) {

        ImageView iv_collect_goods_icon = (ImageView) holder.getView(R.id.iv_collect_goods_icon);
        TextView tv_collect_goods_title = (TextView) holder.getView(R.id.tv_collect_goods_title);
        TextView tv_collect_goods_standard_content = (TextView) holder.getView(R.id.tv_collect_goods_standard_content);
        TextView tv_collect_goods_kg = (TextView) holder.getView(R.id.tv_collect_goods_kg);
        TextView tv_collect_goods_price = (TextView) holder.getView(R.id.tv_collect_goods_price);
        RelativeLayout rl_collect_goods_delete = (RelativeLayout) holder.getView(R.id.rl_collect_goods_delete);

        ImageLoader.loadImage(imageLoader, iv_collect_goods_icon, item.getDefault_image(), R.drawable.ic_home_goods_default, R.drawable.ic_home_goods_default);
        tv_collect_goods_title.setText(item.getGoods_name());
        tv_collect_goods_price.setText(item.getPrice());
        tv_collect_goods_standard_content.setText(item.getSpec_name_1());
        tv_collect_goods_kg.setText(item.getSpec_name_2());

        // The position sent is the one captured when the row was bound. The receiver is expected
        // to remove the item and update the list.
        rl_collect_goods_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancelCollectGoodsEvent event = new CancelCollectGoodsEvent();
                event.setGoodsId(item.getGoods_id());
                event.setPosition(position);
                EventBus.getDefault().post(event);

            }
        });


        SwipeLayout swipeLayout=(SwipeLayout) holder.getView(R.id.swipe_collect_goods);
        // Every bind resets the panel to match edit mode, so a panel the user dragged open or shut
        // is overridden when its row is rebound.
        if (editMode){
            swipeLayout.open();
        }else {
            swipeLayout.close();
        }

    }
}
