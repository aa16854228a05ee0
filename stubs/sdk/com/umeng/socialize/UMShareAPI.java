// Stand-in for the Umeng share SDK (com.umeng.socialize), which hands the content to the WeChat / QQ apps: none can
// be had here. It holds the answer that shares get, per running app: cancelled, unless a test's own call
// UMShareAPI.get(context).setShareDone(true) sets it done.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;

    private final Context application;
    private boolean shareDone;

    private UMShareAPI(Context application) {
        this.application = application;
    }

    public static synchronized UMShareAPI get(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new UMShareAPI(application);
        }
        return instance;
    }

    public void setShareDone(boolean shareDone) {
        this.shareDone = shareDone;
    }

    /** No share app is opened here, so none answers through the activity's result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    void answer(SHARE_MEDIA platform, UMShareListener listener) {
        if (shareDone) {
            listener.onResult(platform);
        } else {
            listener.onCancel(platform);
        }
    }
}
