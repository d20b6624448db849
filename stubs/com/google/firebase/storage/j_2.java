// Stand-in for StorageReference under its obfuscated name; StorageReference extends this.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

public abstract class j_2 {
    /** child(path) */
    public abstract j_2 e(String path);

    /** putBytes(bytes) */
    public abstract b0 p(byte[] bytes);

    /** getDownloadUrl() */
    public abstract Task<Uri> h();
}
