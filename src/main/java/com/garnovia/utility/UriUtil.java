/*
 * Builds and reads URIs with Android's Uri. buildAuthorUri makes an https URI with the given host,
 * no path and an authorId query parameter. parseQueryParams turns a URL's query parameters into a
 * map.
 */
package com.garnovia.utility;

import android.net.Uri;

import java.util.HashMap;

public class UriUtil {
    public static Uri buildAuthorUri(String hostName, String id) {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme("https").
                authority(hostName).
                appendQueryParameter("authorId", id);
        return uriBuilder.build();
    }

    public static HashMap<String, String> parseQueryParams(String url) {
        Uri uri = Uri.parse(url);
        HashMap<String, String> map = new HashMap<String, String>();
        // For a repeated key, getQueryParameter returns only its first value, so later values are
        // dropped.
        for (String key: uri.getQueryParameterNames()) {
            if (key == null) continue ;
            String value = uri.getQueryParameter(key);
            if (value == null) continue ;
            map.put(key, value);
        }

        return map;
    }
}
