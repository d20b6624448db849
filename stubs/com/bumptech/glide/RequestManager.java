// Stand-in for Glide's RequestManager (what Glide.with gives): starts loads and clears views.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class RequestManager {
    final Glide glide;
    final Context context;

    RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    /** A load of a Bitmap, Drawable, Uri, or a String path or URL. */
    public RequestBuilder<Drawable> load(Object model) {
        return new RequestBuilder<>(this, model);
    }

    public void clear(ImageView view) {
        view.setImageDrawable(null);
    }
}
