package com.tordarel.project.util;

import android.content.Context;

public class MessageUtil {

    public static void show(Context context, String msg) {
        ToastUtil.show(context, msg);
    }

    public static void showMessage(Context context, String msg) { show(context, msg); }

    public static void showToast(Context context, String msg) { show(context, msg); }
}
