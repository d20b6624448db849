// Stand-in for FirebaseDynamicLinks.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /** The link inside the dynamic link the intent was opened with, else null. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        // The task is done before it is returned; Firebase's may first resolve a short link
        // through its service.
        Uri data = intent.getData();
        String link = data == null ? null : data.getQueryParameter("link");
        return Task.forResult(link == null ? null : new PendingDynamicLinkData(Uri.parse(link)));
    }
}
