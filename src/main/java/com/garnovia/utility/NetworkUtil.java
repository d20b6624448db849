/*
 * Reports whether the active network exists and is connected; no active network counts as offline.
 */
package com.garnovia.utility;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtil {
    /**
     * Check the Internet connectivity
     */
    public static boolean isConnected2 (Context context){
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected())
            return true;
        else
            return false;
    }
}
