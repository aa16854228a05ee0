/*
 * A RecyclerView that adds only the constructor used when it is inflated from a layout.
 */
package com.tordarel.project.ui.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 商品列表控件（首页、店铺详情），头部由适配器加入
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
