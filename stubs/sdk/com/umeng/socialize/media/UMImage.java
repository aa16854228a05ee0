// Stand-in for the Umeng share SDK (com.umeng.socialize): the image of a share, by its URL. Nothing is shared here,
// so it is not loaded.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }
}
