// Stand-in for Firebase Realtime Database's DatabaseException (obfuscated name; DatabaseException extends it).
package com.google.firebase.database;

public class c extends RuntimeException {
    c(String message, Throwable cause) {
        super(message, cause);
    }
}
