// Stand-in for the Easemob (Hyphenate) chat SDK, which needs Easemob's cloud: the callback of its calls.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
