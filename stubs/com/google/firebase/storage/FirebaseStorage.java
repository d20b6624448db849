// Stand-in for Firebase Storage: objects are files under DataFolder/storage/<path>.
package com.google.firebase.storage;

public class FirebaseStorage {
    FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        // Gives a new object on each call, where Firebase gives one instance per app.
        return new FirebaseStorage();
    }

    /** The root. */
    public StorageReference getReference() {
        return new StorageReference("");
    }
}
