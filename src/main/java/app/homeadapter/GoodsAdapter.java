/*
 * Recommended goods on the home page, bound the same way StoreDetailsGoodsAdapter binds store
 * goods; the constructor only reorders its arguments and passes the GoodsObject list to the parent
 * as a raw List.
 */
package app.homeadapter;

import android.content.Context;

import app.adapter.StoreDetailsGoodsAdapter;

import com.bumptech.glide.DrawableRequestBuilder;
import com.tordarel.project.object.GoodsObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐商品（两列），头部是首页的广告、入口和推荐店铺：商品项与店铺详情的同样，沿用其列表
 */
public class GoodsAdapter extends StoreDetailsGoodsAdapter {

    public GoodsAdapter(Context context, DrawableRequestBuilder<String> imageRequest, int layoutResId, ArrayList<GoodsObject> data) {
        super(context, layoutResId, (List) data, imageRequest);
    }
}
