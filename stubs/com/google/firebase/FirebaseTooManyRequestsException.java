// Stand-in for Firebase's "too many requests" exception (the stand-ins never throttle).
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
