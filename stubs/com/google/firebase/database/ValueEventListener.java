// Stand-in for Firebase Realtime Database's ValueEventListener under its real name. The app implements
// it either with the real method names or with the obfuscated ones taking the real-named types.
package com.google.firebase.database;

public interface ValueEventListener extends p {
    default void onDataChange(DataSnapshot snapshot) {
    }

    default void onCancelled(DatabaseError error) {
    }

    default void b(DataSnapshot snapshot) {
        onDataChange(snapshot);
    }

    default void a(DatabaseError error) {
        onCancelled(error);
    }

    @Override
    default void b(a snapshot) {
        b((DataSnapshot) snapshot);
    }

    @Override
    default void a(b error) {
        a((DatabaseError) error);
    }
}
