// Stand-in for Firebase Dynamic Links' DynamicLink, with its Builder and AndroidParameters. A long
// link is <prefix>/?link=<link>&apn=<package>.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** AndroidParameters: the package that opens the link. */
    public static class AndroidParameters {
        final String packageName;

        AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        /** AndroidParameters.Builder() for this app's package. */
        public static class Builder {
            public AndroidParameters build() {
                return new AndroidParameters(FirebaseApp.getInstance().getApplicationContext().getPackageName());
            }
        }
    }

    public static class Builder {
        private String prefix;
        private AndroidParameters android;
        private Uri link, longLink;

        Builder() {
        }

        public Builder setDomainUriPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            android = parameters;
            return this;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        /** The long link. */
        public DynamicLink buildDynamicLink() {
            Uri.Builder u = Uri.parse(prefix).buildUpon().path("/").appendQueryParameter("link", link.toString());
            if (android != null) u.appendQueryParameter("apn", android.packageName);
            return new DynamicLink(u.build());
        }

        /** Here the short link is the long link itself. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            // The task is done before it is returned and never fails, where Firebase's asks its
            // service to shorten the link.
            return Task.forResult(new ShortDynamicLink(longLink != null ? longLink : buildDynamicLink().getUri()));
        }
    }
}
