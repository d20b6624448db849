// Stand-in for Firebase Auth's EmailAuthProvider under its obfuscated name.
package com.google.firebase.auth;

public class e_2 {
    /** getCredential(email, password); an empty email throws, as in the library */
    public static AuthCredential a(String email, String password) {
        if (email == null || email.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return new AuthCredential(email, password);
    }
}
