// Stand-in for FirebaseDynamicLinks under its obfuscated name.
package com.google.firebase.n;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;

public class b {
    private static final b INSTANCE = new b();

    /** getInstance() */
    public static b c() {
        return INSTANCE;
    }

    /** createDynamicLink() */
    public a.b a() {
        return new a.b();
    }

    /** getDynamicLink(intent): the link inside the dynamic link the intent was opened with, else null. */
    public Task<c> b(Intent intent) {
        Uri data = intent.getData();
        String link = data == null ? null : data.getQueryParameter("link");
        return Task.forResult(link == null ? null : new c(Uri.parse(link)));
    }
}
