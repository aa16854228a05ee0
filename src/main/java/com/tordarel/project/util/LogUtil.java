/*
 * Writes debug messages to logcat under one fixed tag.
 */
package com.tordarel.project.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "fruit";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
