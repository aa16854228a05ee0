/*
 * Spec chooser for goods details that adds nothing to GoodsSpecAdapter; the raw List cast hands
 * the GoodsDetailsSpecObject list to the parent.
 */
package app.adapter;

import android.content.Context;

import com.tordarel.project.object.GoodsDetailsSpecObject;

import java.util.List;

/**
 * 商品详情的规格选择：规格与抢购商品的同样，沿用其列表
 */
public class GoodsDetailsSpecAdapter extends GoodsSpecAdapter {

    public GoodsDetailsSpecAdapter(Context context, int layoutResId, List<GoodsDetailsSpecObject> data) {
        super(context, layoutResId, (List) data);
    }
}
