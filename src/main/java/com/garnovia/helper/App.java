/*
 * Starts Firebase when the process is created, and clears Glide's memory cache on low memory or
 * when the UI is hidden.
 */
package com.garnovia.helper;

import android.content.ComponentCallbacks2;
import androidx.multidex.MultiDexApplication;
import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;

public class App extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }

    @Override
    public void onLowMemory() {
        Glide.get(this).clearMemory();
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        // For every level, Glide also trims its caches by that level.
        Glide.get(this).trimMemory(level);
        super.onTrimMemory(level);
    }
}
