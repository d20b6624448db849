// Stand-in for Firebase Realtime Database's DataSnapshot under its real name; the work is in a.
package com.google.firebase.database;

import com.google.gson.JsonElement;

public class DataSnapshot extends a {
    DataSnapshot(DatabaseReference ref, JsonElement value) {
        super(ref, value);
    }

    public DataSnapshot child(String path) {
        return b(path);
    }

    public Iterable<DataSnapshot> getChildren() {
        return d();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public <T> T getValue(Class<T> type) {
        return i(type);
    }

    public boolean hasChild(String path) {
        return k(path);
    }
}
