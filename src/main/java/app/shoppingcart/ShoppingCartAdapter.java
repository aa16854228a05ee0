/*
 * Shopping cart list that mixes store group rows and goods rows in one data list; each
 * ShoppingCart is either a header with a store logo and name or a goods entry. Selection is a set
 * of cart record ids rather than flags on the items, so it stays with the goods across recycling.
 * Each checkbox, quantity or delete action reposts the selected ids, in list order, as a
 * PositionListEvent. Quantity changes also post a CartCountChangedEvent, and deletions post a
 * DeleteCartGoodsEvent; removing the row is left to whoever receives it.
 */
package app.shoppingcart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

import com.bumptech.glide.DrawableRequestBuilder;
import com.tordarel.project.R;
import com.tordarel.project.base.ShoppingCart;
import com.tordarel.project.base.ShoppingCartGoods;
import com.tordarel.project.base.ShoppingCartPositon;
import com.tordarel.project.eventbean.CartCountChangedEvent;
import com.tordarel.project.eventbean.DeleteCartGoodsEvent;
import com.tordarel.project.eventbean.PositionListEvent;
import com.tordarel.project.network.imageload.ImageLoader;
import com.tordarel.project.ui.widget.SwipeStateManager;

import de.greenrobot.event.EventBus;

import swipe.SwipeItemAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 购物车列表：店铺分组头与商品行；商品可勾选、加减数量、侧滑删除，变化以事件告诉购物车页
 */
public class ShoppingCartAdapter extends BaseRecyclerAdapter<ShoppingCart> implements SwipeItemAdapter {
    /**
     * Positive and distinct from the base types 0, -1 and -2, so group rows never collide with
     * data, empty or header rows.
     */
    private static final int TYPE_GROUP = 1;
    private final int groupLayoutId;
    private final DrawableRequestBuilder<String> imageLoader;
    private final SwipeStateManager swipeStates = new SwipeStateManager(this);
    /** 选中商品的购物车 id */
    private final Set<String> selectedRecIds = new HashSet<>();

    public ShoppingCartAdapter(Context context, int childLayoutId, int groupLayoutId, ArrayList<ShoppingCart> data,
                               DrawableRequestBuilder<String> imageLoader) {
        super(context, childLayoutId, data);
        this.groupLayoutId = groupLayoutId;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // Only plain data rows (type 0) are checked for being a group; header and empty types pass
        // through untouched.
        return type == 0 && data.get(position).isHeader() ? TYPE_GROUP : type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return new ViewHolder(LayoutInflater.from(context).inflate(groupLayoutId, parent, false));
        }
        // Types other than TYPE_GROUP fall through to the base class, which inflates the child
        // layout for type 0.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(ViewHolder holder, ShoppingCart item, int position) {
        if (item.isHeader()) {
            ImageLoader.loadImage(imageLoader, (ImageView) holder.getView(R.id.iv_shopping_cart_group_icon),
                    item.getStoreLogo(), R.drawable.ic_home_store_default, R.drawable.ic_home_store_default);
            ((TextView) holder.getView(R.id.tv_shopping_cart_group_name)).setText(item.getStoreName());
            // Group rows have no goods, so binding stops here.
            return;
        }
        final ShoppingCartGoods goods = item.getGoods();
        ImageLoader.loadImage(imageLoader, (ImageView) holder.getView(R.id.iv_shopping_cart_child_icon),
                goods.getGoods_image(), R.drawable.ic_home_goods_default, R.drawable.ic_home_goods_default);
        ((TextView) holder.getView(R.id.tv_shopping_cart_child_name)).setText(goods.getGoods_name());
        ((TextView) holder.getView(R.id.tv_shopping_cart_child_spec)).setText(goods.getSpec_1() + " " + goods.getSpec_2());
        ((TextView) holder.getView(R.id.tv_shopping_cart_child_price)).setText("¥" + goods.getPrice());
        ((TextView) holder.getView(R.id.tv_shopping_cart_child_count)).setText(goods.getQuantity());

        CheckBox checkBox = holder.getView(R.id.cb_shopping_cart_child);
        // The checkbox state comes from the id set, not from the recycled view. It is set before
        // the listener is attached, and an OnClickListener does not fire on this programmatic
        // setChecked.
        checkBox.setChecked(selectedRecIds.contains(goods.getRec_id()));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At click time isChecked already holds the new state, so it decides whether the
                // id is added or removed.
                if (((CheckBox) v).isChecked()) {
                    selectedRecIds.add(goods.getRec_id());
                } else {
                    selectedRecIds.remove(goods.getRec_id());
                }
                postSelection();
            }
        });
        holder.getView(R.id.tv_shopping_cart_child_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read at click time rather than captured at bind.
                changeQuantity(goods, -1, holder.getAdapterPosition());
            }
        });
        holder.getView(R.id.tv_shopping_cart_child_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeQuantity(goods, 1, holder.getAdapterPosition());
            }
        });

        holder.getView(R.id.relative_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open swipe rows are closed before the list changes. The id is dropped from the
                // selection before posting, so the selection sent after the delete event no longer
                // includes it, even though the row is still in data until it is removed elsewhere.
                swipeStates.closeAll();
                selectedRecIds.remove(goods.getRec_id());
                DeleteCartGoodsEvent event = new DeleteCartGoodsEvent();
                event.setPosition(holder.getAdapterPosition());
                event.setRecId(goods.getRec_id());
                EventBus.getDefault().post(event);
                postSelection();
            }
        });
        // Registers this row's view with the swipe manager under its bound position.
        swipeStates.bindView(holder.itemView, position);
    }

    /** 数量加减（不少于 1），再通知购物车页提交数量、重算总价 */
    private void changeQuantity(ShoppingCartGoods goods, int delta, int position) {
        // The quantity is stored as a string and must parse as an int, or parseInt throws; at 1, a
        // decrease gives 0 and returns before anything changes or is posted.
        int quantity = Integer.parseInt(goods.getQuantity()) + delta;
        if (quantity < 1) {
            return;
        }
        goods.setQuantity(String.valueOf(quantity));
        // Redraws only this row; the selection is reposted even when this goods is not selected.
        notifyItemChanged(position);
        EventBus.getDefault().post(new CartCountChangedEvent());
        postSelection();
    }

    private void postSelection() {
        ArrayList<ShoppingCartPositon> positions = new ArrayList<>();
        // Walks data in list order, so selected goods are listed as they appear; ids no longer
        // present in data are left out, and an empty list is still posted.
        for (ShoppingCart cart : data) {
            if (!cart.isHeader() && selectedRecIds.contains(cart.getGoods().getRec_id())) {
                ShoppingCartPositon positon = new ShoppingCartPositon();
                positon.setRec_id(cart.getGoods().getRec_id());
                positions.add(positon);
            }
        }
        PositionListEvent event = new PositionListEvent();
        event.setPositions(positions);
        EventBus.getDefault().post(event);
    }

    public void setSelectAll(boolean selectAll) {
        // The set is cleared first, so false leaves nothing selected; neither case redraws rows or
        // posts a PositionListEvent.
        selectedRecIds.clear();
        if (selectAll) {
            for (ShoppingCart cart : data) {
                if (!cart.isHeader()) {
                    selectedRecIds.add(cart.getGoods().getRec_id());
                }
            }
        }
    }

    public void clearSelection() {
        // Also silent: no redraw and no event.
        selectedRecIds.clear();
    }

    @Override
    public int getSwipeViewId(int position) {
        return R.id.swipe;
    }

    @Override
    public void onDataBound() {
    }
}
