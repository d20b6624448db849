// Stand-in for Firebase Realtime Database's DatabaseReference under its real name; the work is in d_2.
package com.google.firebase.database;

import java.util.Map;

public class DatabaseReference extends d_2 {
    DatabaseReference(g_2 db, String path) {
        super(db, path);
    }

    public DatabaseReference child(String path) {
        return v(path);
    }

    public f.b.a.b.h.k_2<Void> setValue(Object value) {
        return A(value);
    }

    public f.b.a.b.h.k_2<Void> updateChildren(Map<String, Object> children) {
        return update(children);
    }

    public DatabaseReference push() {
        return y();
    }

    public String getKey() {
        return w();
    }
}
