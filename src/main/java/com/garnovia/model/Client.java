package com.garnovia.model;

import androidx.annotation.Keep;

import l.s;

@Keep
public class Client {
    private static s retrofit = null;

    /**
     * The first url wins. Later calls return the same instance whatever url they pass.
     */
    public static s getClient(String url) {
        if (retrofit == null) {
            s.b builder = new s.b();
            builder.b(url);
            builder.a(l.v.a.a.f());
            retrofit = builder.d();
        }
        return retrofit;
    }
}
