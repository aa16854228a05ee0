package com.tordarel.project.network.imageload;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import i.h_2;
import i.k_2;

public class GlideConfiguration implements u.a_2 {

    @Override
    public void a(Context context, Glide glide) {

    }

    @Override
    public void a(Context context, GlideBuilder builder) {
        k_2 calculator = new k_2(context);

        int defaultBitmapPoolSize = calculator.b();
        int defaultMemoryCacheSize = calculator.a();

        builder.a(new h_2((int) (defaultMemoryCacheSize * 1.2)));//内存使用量
        builder.setBitmapPool(new LruBitmapPool((int) (defaultBitmapPoolSize * 1.2)));

        //设置磁盘缓存
        builder.a(new i.f_2(context, 1024 * 1024 * 100));
    }


}
