/*
 * Stores the running Application in a static field at start, then sets up request handling and
 * location. The static helpers read that field, so calling them before onCreate throws a
 * NullPointerException.
 */
package com.tordarel.project.application;

import android.app.Application;
import android.provider.Settings;

import app.common.PreferenceUtil;

import net.rentarex.RequestManager;

public class MyApplication extends Application {
    /**
     * 接口主机设置：系统属性 api.host（如 http://127.0.0.1:8080/）设置时，代码中写的各接口主机都改指向它
     */
    public static final String API_HOST = "api.host";

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RequestManager.init(this);
        AppLocation.init(this);
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 登录后服务器下发的 token，登录页面保存在 TOKEN 里
     */
    public static String getToken() {
        return PreferenceUtil.getString(instance, "TOKEN", "");
    }

    public static String apiUrl(String url) {
        String host = System.getProperty(API_HOST);
        return host == null ? url : url.replaceFirst("^https?://[^/]+/", host);
    }
}
