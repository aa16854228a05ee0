/*
 * Holds process-wide network flags in static fields that any code can read once updateNetworkState
 * has refreshed them from the active network. The force-offline and logging flags are only set
 * through their setters and are never derived from connectivity.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkState {
    /**
     * Stays false, with networkType null, until updateNetworkState first runs.
     */
    public static boolean available;
    public static String networkType;
    public static boolean loggingEnabled;
    public static boolean forceOffline;

    public static void updateNetworkState(Context context) {
        final ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();

        // A missing active network, or one neither connected nor connecting, counts as unavailable
        // with type none.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            available = false;
            networkType = "none";
            return;
        }

        available = activeNetworkInfo.isAvailable();
        // Any type other than WIFI, compared case-insensitively, is reported as mobile, e.g.
        // ETHERNET also gives mobile.
        networkType = activeNetworkInfo.getTypeName().equalsIgnoreCase("WIFI") ? "wifi" : "mobile";
    }

    public static void setForceOffline(boolean offline){
        forceOffline = offline;
    }

    public static void setLoggingEnabled(boolean isEnabled){
        loggingEnabled = isEnabled;
    }
}
