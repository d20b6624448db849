// Stand-in for Firebase Auth's AuthCredential: an email and password, or a verification id and SMS code.
package com.google.firebase.auth;

public class AuthCredential {
    final String id, secret;

    AuthCredential(String id, String secret) {
        this.id = id;
        this.secret = secret;
    }
}
