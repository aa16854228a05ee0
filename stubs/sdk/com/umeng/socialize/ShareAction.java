// Stand-in for the Umeng share SDK (com.umeng.socialize), which hands the content to the WeChat / QQ apps: none can
// be had here, so share() answers the listener at once as UMShareAPI is set: cancelled, unless a test set it done.
// The content is not kept.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private UMShareListener listener;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public void withTitle(String title) {
    }

    public void withText(String text) {
    }

    public void withMedia(UMImage image) {
    }

    public void withTargetUrl(String url) {
    }

    public void setCallback(UMShareListener listener) {
        this.listener = listener;
    }

    public void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public void share() {
        UMShareAPI.get(activity).answer(platform, listener);
    }
}
