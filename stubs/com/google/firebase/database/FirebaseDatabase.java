// Stand-in for Firebase Realtime Database's FirebaseDatabase under its real name; the work is in g_2.
package com.google.firebase.database;

import java.io.File;

public class FirebaseDatabase extends g_2 {
    FirebaseDatabase(File file) {
        super(file);
    }

    public static FirebaseDatabase getInstance() {
        return b();
    }

    public DatabaseReference getReference() {
        return d();
    }

    public DatabaseReference getReference(String path) {
        return e(path);
    }
}
