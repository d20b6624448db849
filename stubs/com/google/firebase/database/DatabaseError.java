// Stand-in for Firebase Realtime Database's DatabaseError under its real name. The local database never
// cancels a listener, so none is made.
package com.google.firebase.database;

public class DatabaseError extends b {
    DatabaseError(String message) {
        super(message);
    }
}
