// Stand-in for Firebase Realtime Database's DatabaseException under its real name: a node that does not
// fit the class asked for.
package com.google.firebase.database;

public class DatabaseException extends c {
    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
