// Stand-in for Glide's entry class: one per application, holding the bitmaps it decoded by source.
package com.bumptech.glide;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Glide {
    private static Glide glide;
    private Context app;
    /** Decoded bitmaps by source, least recently used first. */
    private final Map<String, Bitmap> memory = new LinkedHashMap<>(16, 0.75f, true);

    Glide() {
    }

    public static Glide get(Context context) {
        // A new instance whenever the application context differs; Glide keeps one instance for
        // the process.
        if (glide == null || glide.app != context.getApplicationContext()) {
            glide = new Glide();
            glide.app = context.getApplicationContext();
        }
        return glide;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(get(context), context);
    }

    public void clearMemory() {
        memory.clear();
    }

    /** Drops every bitmap from the background level up, the older half once the UI is hidden. */
    public void trimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
                || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            Iterator<String> it = memory.keySet().iterator();
            for (int n = memory.size() / 2; n > 0; n--) {
                it.next();
                it.remove();
            }
        }
    }

    /** Decodes a file path, content/resource Uri or URL (file:, http:), or null when unreadable. */
    Bitmap decode(Context context, String source) {
        Bitmap bitmap = memory.get(source);
        if (bitmap != null) return bitmap;
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme();
        try (InputStream in = scheme == null ? new FileInputStream(source)
                : scheme.equals("content") || scheme.equals("android.resource")
                ? context.getContentResolver().openInputStream(uri) : new URL(source).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (bitmap != null) memory.put(source, bitmap);
        return bitmap;
    }
}
