// Stand-in for Firebase Realtime Database's DatabaseException: a node that does not fit the class
// asked for.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
