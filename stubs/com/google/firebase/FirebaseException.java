// Stand-in for Firebase's base exception.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        // An empty message is allowed here; Firebase's constructor rejects it.
        super(message);
    }
}
