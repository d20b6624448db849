/*
 * Lazily builds one shared Retrofit instance that uses a Gson converter. The url from the first
 * call becomes the base URL, and every later call returns that same instance regardless of its url
 * argument.
 */
package com.garnovia.model;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import androidx.annotation.Keep;

@Keep
public class Client {
    private static Retrofit retrofit = null;

    public static Retrofit getClient(String url) {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(url);
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }
}
