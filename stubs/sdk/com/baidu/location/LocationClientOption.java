// Stand-in for the Baidu location SDK (com.baidu.location): what a LocationClient is asked for; only whether the
// address (province, city, district) is wanted matters here.
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
