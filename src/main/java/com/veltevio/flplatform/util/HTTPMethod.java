/*
 * Maps the active network that ConnectivityManager reports to a small integer code the caller can
 * switch on.
 */
package com.veltevio.flplatform.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class HTTPMethod {
    /** The active network: 0 none, 1 Wi-Fi, 2 mobile. */
    public static int networkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as none.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            // Any other type, such as Ethernet or Bluetooth, also reports 0, the same as having no
            // connection.
            default:
                return 0;
        }
    }
}
