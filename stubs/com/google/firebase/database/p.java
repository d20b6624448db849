// Stand-in for Firebase Realtime Database's ValueEventListener (obfuscated name; ValueEventListener
// extends it): told a node's value on the main thread.
package com.google.firebase.database;

public interface p {
    /** onCancelled */
    void a(b error);

    /** onDataChange */
    void b(a snapshot);
}
