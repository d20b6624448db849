// Stand-in for Firebase Storage: objects are files under DataFolder/storage/<path>.
package com.google.firebase.storage;

public class FirebaseStorage extends c {
    FirebaseStorage() {
    }

    @Override
    public StorageReference i() {
        return new StorageReference("");
    }
}
