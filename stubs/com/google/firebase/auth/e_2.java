// Stand-in for Firebase Auth's EmailAuthProvider under its obfuscated name.
package com.google.firebase.auth;

public class e_2 {
    /** getCredential(email, password) */
    public static AuthCredential a(String email, String password) {
        return new AuthCredential(email, password);
    }
}
