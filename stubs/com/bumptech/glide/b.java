// Stand-in for Glide's entry class under its obfuscated name: the same class, with with() as t().
package com.bumptech.glide;

import android.content.Context;

public class b extends Glide {
    public static RequestManager t(Context context) {
        return with(context);
    }
}
