/*
 * Builds the order-confirmation list with one row per store. Each row inflates a child view per
 * goods entry, shows the store logo, item count and total, and lets the user pick a pay method and
 * a ship method from action sheets. A pay choice is posted at once as a PayMethodEvent carrying
 * the store id. Ship choices are kept in shipSelections, one entry per store, shared by all rows
 * and posted whole inside a ShipListEvent after each pick. In mode 0 each store gets a default
 * entry with ship method "1" on its first bind, and setOverride replaces a store's displayed
 * total.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

import com.tordarel.project.R;
import com.tordarel.project.base.IndentAffirmShipBase;
import com.tordarel.project.eventbean.PayMethodEvent;
import com.tordarel.project.eventbean.ShipListEvent;
import com.tordarel.project.network.imageload.ImageLoader;
import com.tordarel.project.object.IndentAffirmGoods;
import com.tordarel.project.object.IndentAffirmGoodsContent;
import com.tordarel.project.ui.widget.dialog.ActionSheetDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndentAffirmAdapter extends BaseRecyclerAdapter<IndentAffirmGoods> {
    /**
     * Shared by every row and kept to one entry per store id: both the ship listener and the
     * mode-0 default drop or skip an existing entry for the same store before adding. The same
     * list object is placed in each ShipListEvent.
     */
    private ArrayList<IndentAffirmShipBase> shipSelections = new ArrayList<>();
    /**
     * 0 enables the default ship registration at the end of convert; any other value skips it.
     */
    private int mode = 0;
    private Context context;
    private com.bumptech.glide.DrawableRequestBuilder<String> imageLoader;
    /**
     * Maps store id to a display total; a missing or empty entry falls back to the order's own
     * total.
     */
    private HashMap<String, String> overridePrices = new HashMap<>();
    public IndentAffirmAdapter(Context context, int layoutResId, List<IndentAffirmGoods> data, com.bumptech.glide.DrawableRequestBuilder<String> imageLoader) {
        super(context, layoutResId, data);
        this.context = context;
        this.imageLoader = imageLoader;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void convert(ViewHolder hodler, final IndentAffirmGoods item, int position) {
        ArrayList<IndentAffirmGoodsContent> goodsChild = item.getGoods();
        // One selection object per bind, captured by the ship listener; the listener fills its
        // fields and re-adds it after removing the store's older entries, which may include this
        // same object.
        final IndentAffirmShipBase shipBase = new IndentAffirmShipBase();
        final ShipListEvent shipListEvent = new ShipListEvent();
        LinearLayout llChild = hodler.getView(R.id.ll_indent_affirm_centent);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 5, 0, 0);
        // Rows are recycled, so child views from the previous binding are cleared before new ones
        // are added.
        llChild.removeAllViews();
        // num is the 1-based count of the current child and detects the last one so it gets no
        // trailing comma: rec ids 5, 9 and 12 give "5,9,12".
        int num = 1;
        final StringBuilder recIds = new StringBuilder();
        for (int i = 0; i < goodsChild.size(); i++) {
            // A child view is inflated per goods entry on every bind; with a null parent the
            // layout's root params are not applied, and the params built above (full width, 5px
            // top margin) are used instead.
            View view = LayoutInflater.from(context).inflate(R.layout.item_indent_child, null);
            llChild.addView(view, params);
            ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_indent_child_icon);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_indent_child_title);
            TextView tvStandard = (TextView) view.findViewById(R.id.tv_indent_child_standard_content);
            TextView tvKg = (TextView) view.findViewById(R.id.tv_indent_child_kg);
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_indent_child_price);
            TextView tvNum = (TextView) view.findViewById(R.id.tv_indent_child_count);
            ImageLoader.loadImage(imageLoader, ivIcon, goodsChild.get(i).getGoods_image(), R.drawable.ic_home_goods_default, R.drawable.ic_home_goods_default);
            tvTitle.setText(goodsChild.get(i).getGoods_name());
            tvStandard.setText(goodsChild.get(i).getSpecification());
            tvKg.setText(goodsChild.get(i).getStock());
            tvPrice.setText(goodsChild.get(i).getPrice());
            tvNum.setText("x" + goodsChild.get(i).getQuantity());
            if (num != goodsChild.size()) {
                recIds.append(goodsChild.get(i).getRec_id()).append(",");
            } else {
                recIds.append(goodsChild.get(i).getRec_id());
            }
            num++;
        }
        final ImageView ivIcon = hodler.getView(R.id.iv_indent_affirm_store_icon);
        final TextView tvCount = hodler.getView(R.id.tv_indent_affirm_goods_count);
        final TextView tvTotalPrice = hodler.getView(R.id.tv_indent_affirm_total);
        final TextView payText = hodler.getView(R.id.tv_indent_affirm_pay);
        final TextView shipText = hodler.getView(R.id.tv_indent_affirm_ship);
        RelativeLayout rlIndentPay = hodler.getView(R.id.rl_indent_affirm_pay);
        RelativeLayout rlIndentShip = hodler.getView(R.id.rl_indent_affirm_ship);
        ImageLoader.loadImage(imageLoader, ivIcon, item.getStore().getStore_logo(), R.drawable.ic_home_store_default, R.drawable.ic_home_store_default);
        // The count comes from the order summary's total quantity, not from goodsChild.size(), so
        // it counts pieces rather than goods lines.
        tvCount.setText("共" + item.getOrder().getTotal_quantity() + "件商品");
        // An override for this store wins over the server total; TextUtils.isEmpty treats a
        // missing key (null) and an empty string alike, and both fall back.
        if (!TextUtils.isEmpty(overridePrices.get(item.getStore().getStore_id()))) {
            tvTotalPrice.setText(overridePrices.get(item.getStore().getStore_id()));
        }else {
            tvTotalPrice.setText(item.getOrder().getTotal_order_price());
        }

        rlIndentPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheetDialog dialog = new ActionSheetDialog(context);
                dialog.builder();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // The index used is position - 1, so the sheet's position 1 maps to the
                        // first pay method added in the loop below; the method id is posted
                        // together with the store id so a receiver can record the choice per
                        // store.
                        payText.setText(item.getPay_method().get(position - 1).getName());
                        PayMethodEvent payMethodEvent = new PayMethodEvent();
                        Log.e("fsl","pay = "+item.getPay_method().get(position - 1).getPay_method_id());
                        payMethodEvent.setPayMethodId(item.getPay_method().get(position - 1).getPay_method_id());
                        payMethodEvent.setStoreId(item.getStore().getStore_id());
                        EventBus.getDefault().post(payMethodEvent);
                    }
                };
                // Items are added in list order, which keeps the position - 1 lookup aligned with
                // getPay_method().
                for (int i = 0; i < item.getPay_method().size(); i++) {
                    dialog.addSheetItem(item.getPay_method().get(i).getName(), ActionSheetDialog.SheetItemColor.Text, listener);
                }
                dialog.show();
            }
        });

        rlIndentShip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheetDialog dialog = new ActionSheetDialog(context);
                dialog.builder();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Method id "1" shows the name alone; any other method appends its ship
                        // fee, e.g. a fee of 10 shows the name followed by "( 物流10RMB )".
                        if (item.getShip_method().get(position - 1).getShip_method_id().equals("1")){
                            shipText.setText(item.getShip_method().get(position - 1).getName());
                        }else {
                            shipText.setText(item.getShip_method().get(position - 1).getName() + "( 物流"+item.getShip_method().get(position - 1).getShip_fee() + "RMB )");
                        }
                        // drop the previous selection of this store before adding the new one
                        if (shipSelections.size()!=0)
                        {
                            // Iterates backwards so removing an element does not shift the indices
                            // still to be checked.
                            for (int i = shipSelections.size() - 1;i>=0;i--){
                                if (shipSelections.get(i).getStore_id().equals(item.getStore().getStore_id())){
                                    shipSelections.remove(i);
                                }
                            }
                        }
                        // recIds is the comma list built for this row during the bind that created
                        // this listener.
                        shipBase.setRec_ids(recIds.toString());
                        shipBase.setShip_method(item.getShip_method().get(position - 1).getShip_method_id());
                        shipBase.setStore_id(item.getStore().getStore_id());
                        shipSelections.add(shipBase);
                        // The event carries the shared list itself, holding one entry per store
                        // picked or defaulted so far.
                        shipListEvent.setShipList(shipSelections);
                        EventBus.getDefault().post(shipListEvent);
                    }
                };
                for (int i = 0; i < item.getShip_method().size(); i++) {
                    dialog.addSheetItem(item.getShip_method().get(i).getName(), ActionSheetDialog.SheetItemColor.Text, listener);
                }
                dialog.show();
            }
        });
        // Default registration: the first bind of each store records ship method "1" with its rec
        // ids, so a ship list exists even if the user never opens the ship sheet.
        if (mode == 0){
            // a rebind keeps the store's entry already listed
            for (IndentAffirmShipBase selection : shipSelections) {
                // Returning here only skips the default; the views and both listeners above are
                // already set.
                if (selection.getStore_id().equals(item.getStore().getStore_id())) return;
            }
            shipBase.setRec_ids(recIds.toString());
            shipBase.setShip_method("1");
            shipBase.setStore_id(item.getStore().getStore_id());
            shipSelections.add(shipBase);
        }

    }
    /**
     * Stores a display total for a store id, overwriting any earlier one; it shows when that
     * store's row is next bound, since only convert reads the map.
     */
    public void setOverride(String overridePrice, String overrideStoreId){
        overridePrices.put(overrideStoreId, overridePrice);
    }
}
