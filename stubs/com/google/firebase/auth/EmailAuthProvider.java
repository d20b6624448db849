// Stand-in for Firebase Auth's EmailAuthProvider.
package com.google.firebase.auth;

public class EmailAuthProvider {
    /** An empty email throws, as in the library. */
    public static AuthCredential getCredential(String email, String password) {
        // The password is not checked here; Firebase also throws on an empty one.
        if (email == null || email.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return new AuthCredential(email, password);
    }
}
