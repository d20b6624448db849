package com.garnovia.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Reacts only to ACTION_PACKAGE_ADDED and ACTION_PACKAGE_FULLY_REMOVED; any other action is only
 * logged.
 */
public class AppReciver extends BroadcastReceiver {
    public AppReciver() {
        Log.d("AppReciver", "inziliazed");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AppReciver", "ON Receive Called");

        // A null intent leaves the action null, so neither equals check below matches and nothing
        // runs.
        final String action = intent != null ? intent.getAction() : null;
        if (intent != null) {
            Log.d("AppReciver", "ON Receive action : " + action);
        }
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            // The data string is the package URI, e.g. "package:com.example.app", so the prefix is
            // stripped before use.
            final String packageName = intent.getDataString();
            Log.d("AppReciver", "ON Receive : " + packageName);
            if (packageName != null) {
                new AppSubmitTask(context, stripPackagePrefix(packageName),null).execute();
            }
        }
        if (Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(action)) {
            final String packageName = intent.getDataString();
            Log.d("AppReciver", "ON Receive : " + packageName);
            if (packageName != null) {
                try {
                    new MyAppsUploadTask(context, stripPackagePrefix(packageName)).execute();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Removes every "package:" occurrence, not only a leading one: "package:com.x" becomes
     * "com.x". Throws on null, so callers check first.
     */
    public static String stripPackagePrefix(String packagePlusPrefix) {
        return packagePlusPrefix.replace("package:", "");
    }

    @Override
    public IBinder peekService(Context context, Intent intent) {
        return super.peekService(context, intent);
    }
}
