// Stand-in for Firebase Dynamic Links' DynamicLink under its obfuscated name, with its Builder (b)
// and AndroidParameters (a_2, built by a_2.a_3). A long link is <prefix>/?link=<link>&apn=<package>.
package com.google.firebase.n;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public class a {
    private final Uri uri;

    a(Uri uri) {
        this.uri = uri;
    }

    /** getUri() */
    public Uri a() {
        return uri;
    }

    /** AndroidParameters: the package that opens the link. */
    public static class a_2 {
        final String packageName;

        a_2(String packageName) {
            this.packageName = packageName;
        }

        /** AndroidParameters.Builder() for this app's package. */
        public static class a_3 {
            /** build() */
            public a_2 a() {
                return new a_2(FirebaseApp.getInstance().getApplicationContext().getPackageName());
            }
        }
    }

    /** DynamicLink.Builder */
    public static class b {
        private String prefix;
        private a_2 android;
        private Uri link, longLink;

        b() {
        }

        /** setDomainUriPrefix(prefix) */
        public b d(String prefix) {
            this.prefix = prefix;
            return this;
        }

        /** setAndroidParameters(parameters) */
        public b c(a_2 parameters) {
            android = parameters;
            return this;
        }

        /** setLink(link) */
        public b e(Uri link) {
            this.link = link;
            return this;
        }

        /** setLongLink(longLink) */
        public b f(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        /** buildDynamicLink(): the long link. */
        public a a() {
            Uri.Builder u = Uri.parse(prefix).buildUpon().path("/").appendQueryParameter("link", link.toString());
            if (android != null) u.appendQueryParameter("apn", android.packageName);
            return new a(u.build());
        }

        /** buildShortDynamicLink(): here the short link is the long link itself. */
        public Task<d_2> b() {
            return Task.forResult(new d_2(longLink != null ? longLink : a().a()));
        }
    }
}
