// Stand-in for CircularImageView: a plain ImageView (no round clipping).
package com.mikhaellopez.circularimageview;

import android.content.Context;
import android.util.AttributeSet;

public class CircularImageView extends android.widget.ImageView {
    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
