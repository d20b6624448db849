// Stand-in for Glide's RequestManager (what Glide.with / b.t give): starts loads and clears views.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

    public RequestBuilder<Drawable> w(String url) {
        return load(url);
    }

    public RequestBuilder<Drawable> t(Bitmap bitmap) {
        return load(bitmap);
    }

    public RequestBuilder<Drawable> u(Drawable drawable) {
        return load(drawable);
    }

    public RequestBuilder<Drawable> v(Uri uri) {
        return load(uri);
    }

    public void clear(ImageView view) {
        view.setImageDrawable(null);
    }

    public void o(ImageView view) {
        clear(view);
    }
}
