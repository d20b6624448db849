// Stand-in for Glide's RequestBuilder: a placeholder, a centre crop, and into() which sets the
// image at once (the placeholder when the source is null or unreadable).
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public class RequestBuilder<TranscodeType> {
    private final RequestManager manager;
    private final Object model;
    private Drawable placeholder;
    private boolean centerCrop;

    RequestBuilder(RequestManager manager, Object model) {
        this.manager = manager;
        this.model = model;
    }

    public RequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    public RequestBuilder<TranscodeType> centerCrop() {
        centerCrop = true;
        return this;
    }

    /**
     * Decodes and sets the image on the calling thread, unlike Glide, which loads in the
     * background and sets it later.
     */
    public void into(ImageView view) {
        if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap bitmap = model instanceof Bitmap ? (Bitmap) model
                : model instanceof String || model instanceof Uri
                ? manager.glide.decode(manager.context, model.toString()) : null;
        if (bitmap != null) view.setImageBitmap(bitmap);
        else view.setImageDrawable(model instanceof Drawable ? (Drawable) model : placeholder);
    }
}
