/*
 * Binds store list rows: logo, name, an authentication label chosen from isauth, a guarantee block
 * shown from isguarantee, and up to four thumbnails of the store's new goods. Thumbnail slots past
 * the number of new goods are cleared, so recycled rows don't show another store's pictures.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

import com.bumptech.glide.Glide;
import com.tordarel.project.R;
import com.tordarel.project.base.StoreList;
import com.tordarel.project.network.imageload.ImageLoader;

import java.util.List;

public class StoreListAdapter extends BaseRecyclerAdapter<StoreList> {
    private Context context;
    private com.bumptech.glide.DrawableRequestBuilder<String> imageLoader;

    public StoreListAdapter(Context context, int layoutResId, List<StoreList> data, com.bumptech.glide.DrawableRequestBuilder<String> imageLoader) {
        super(context, layoutResId, data);
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    protected void convert(ViewHolder holder, StoreList item, int position) {

        ImageView ivIcon = holder.getView(R.id.iv_store_list_icon);
        TextView tvTitle = holder.getView(R.id.tv_store_list_title);
        ImageView ivRz = holder.getView(R.id.iv_store_list_rz);
        LinearLayout llBz = holder.getView(R.id.ll_store_list_bz);
        TextView tvBz = holder.getView(R.id.tv_store_list_rz);
        ImageView ivGoods0 = holder.getView(R.id.iv_store_list_goods0);
        ImageView ivGoods1 = holder.getView(R.id.iv_store_list_goods1);
        ImageView ivGoods2 = holder.getView(R.id.iv_store_list_goods2);
        ImageView ivGoods3 = holder.getView(R.id.iv_store_list_goods3);

        ImageLoader.loadImage(imageLoader, ivIcon, item.getStore_logo(), R.drawable.ic_home_store_default, R.drawable.ic_home_store_default);
        tvTitle.setText(item.getStore_name());
        // isauth "0" means not authenticated, "1" applied, "2" approved with the badge icon shown,
        // and any other value failed. Each branch sets both icon visibility and label, so recycled
        // rows keep no stale state. equals is called on the value, so isauth must not be null.
        if (item.getIsauth().equals("0")) {
            ivRz.setVisibility(View.GONE);
            tvBz.setText("未认证");
        } else if (item.getIsauth().equals("1")) {
            ivRz.setVisibility(View.GONE);
            tvBz.setText("申请认证");
        } else if (item.getIsauth().equals("2")) {
            ivRz.setVisibility(View.VISIBLE);
            tvBz.setText("认证通过");
        } else {
            ivRz.setVisibility(View.GONE);
            tvBz.setText("认证失败");
        }

        // Only "1" shows the guarantee block; any other value hides it, and isguarantee must not
        // be null.
        if (item.getIsguarantee().equals("1")) {
            llBz.setVisibility(View.VISIBLE);
        }else{
            llBz.setVisibility(View.GONE);
        }

        // Each index fills its fixed slot; entries past index 3 match no case and are ignored, so
        // at most four thumbnails show.
        for (int i = 0; i < item.getNewgoods().size(); i++) {
            switch (i){
                case 0:
                    ImageLoader.loadImage(imageLoader, ivGoods0, item.getNewgoods().get(i).getDefault_image(), R.drawable.ic_home_store_default, R.drawable.ic_home_store_default);
                    break;

                case 1:
                    ImageLoader.loadImage(imageLoader, ivGoods1, item.getNewgoods().get(i).getDefault_image(), R.drawable.ic_home_store_default, R.drawable.ic_home_store_default);
                    break;
                case 2:
                    ImageLoader.loadImage(imageLoader, ivGoods2, item.getNewgoods().get(i).getDefault_image(), R.drawable.ic_home_store_default, R.drawable.ic_home_store_default);
                    break;
                case 3:
                    ImageLoader.loadImage(imageLoader, ivGoods3, item.getNewgoods().get(i).getDefault_image(), R.drawable.ic_home_store_default, R.drawable.ic_home_store_default);
                    break;
            }
        }
        // 新品不足四个时清空多余的图片位，否则复用的行还显示之前店铺的图片
        ImageView[] ivGoods = {ivGoods0, ivGoods1, ivGoods2, ivGoods3};
        // Starts at the new-goods count: with 2 new goods, slots 2 and 3 have their pending Glide
        // load cancelled and their drawable removed; with 4 or more the loop does not run.
        for (int i = item.getNewgoods().size(); i < ivGoods.length; i++) {
            Glide.clear(ivGoods[i]);
            ivGoods[i].setImageDrawable(null);
        }
    }
}
