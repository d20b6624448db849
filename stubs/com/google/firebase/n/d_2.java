// Stand-in for Firebase Dynamic Links' ShortDynamicLink under its obfuscated name.
package com.google.firebase.n;

import android.net.Uri;

public class d_2 {
    private final Uri shortLink;

    d_2(Uri shortLink) {
        this.shortLink = shortLink;
    }

    /** getShortLink() */
    public Uri z() {
        return shortLink;
    }
}
