/*
 * Converts between Drawables, Bitmaps and Base64 text; drawableToBitmap and convert only call the
 * matching toBitmap overload.
 */
package com.garnovia.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

/**
 * App icons travel as PNG bytes: uploaded from a Drawable, cached in Room as Base64 text and shown
 * again as a Bitmap.
 */
public class BitmapConverter {

    public static Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable that already has a bitmap is returned as is, without drawing.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without a size of their own, such as colours, are drawn at 1x1.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        // ARGB_8888 keeps the alpha channel, so transparent parts of the drawable stay
        // transparent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds a drawable has an empty area and would draw nothing onto the canvas.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return toBitmap(drawable);
    }

    /**
     * Decodes Base64 image text; null when the text is null or not an image.
     */
    public static Bitmap toBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, and Base64.decode
            // throws IllegalArgumentException on malformed text, which the catch turns into null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Bitmap convert(String base64) {
        return toBitmap(base64);
    }

    /**
     * Only delegates to AppUtils.fetchImageAsBase64.
     */
    public static String fetchBase64(String url) {
        return AppUtils.fetchImageAsBase64(url);
    }
}
