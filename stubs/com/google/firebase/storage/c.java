// Stand-in for FirebaseStorage under its obfuscated name; FirebaseStorage extends this.
package com.google.firebase.storage;

public abstract class c {
    /** getInstance() */
    public static FirebaseStorage d() {
        return new FirebaseStorage();
    }

    /** getReference(): the root. */
    public abstract j_2 i();
}
