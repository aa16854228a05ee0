/*
 * Decodes an image file scaled down by a sample size taken from a first pass that reads only the
 * bounds.
 */
package com.tordarel.project.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {
    private static final int MAX_SIDE = 1024;

    /**
     * 按比例缩小读取图片，长边不超过 MAX_SIDE 的两倍
     */
    public static Bitmap decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // e.g. 3000×2000: 3000 / 1024 = 2, so it loads at 1500×1000; a long side under 2048 gives
        // 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIDE);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
