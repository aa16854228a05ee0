/*
 * Builds one static LocationClient from a Context with address results turned on. init must run
 * before getInstance, which returns null until then, and each later init replaces the shared
 * client.
 */
package com.tordarel.project.application;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位：整个应用共用一个 LocationClient，定位结果带省、市、区
 */
public class AppLocation {
    private static LocationClient locationClient;

    static void init(Context context) {
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    public static LocationClient getInstance() {
        return locationClient;
    }
}
