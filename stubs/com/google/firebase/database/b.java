// Stand-in for Firebase Realtime Database's DatabaseError (obfuscated name; DatabaseError extends it).
package com.google.firebase.database;

public class b {
    private final String message;

    b(String message) {
        this.message = message;
    }

    /** getMessage */
    public String g() {
        return message;
    }
}
