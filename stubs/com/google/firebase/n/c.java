// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData under an obfuscated name.
package com.google.firebase.n;

import android.net.Uri;

public class c {
    private final Uri link;

    c(Uri link) {
        this.link = link;
    }

    /** getLink() */
    public Uri a() {
        return link;
    }
}
