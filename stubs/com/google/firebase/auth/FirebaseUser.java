// Stand-in for FirebaseUser; the work is in its obfuscated name q, which this extends.
package com.google.firebase.auth;

public class FirebaseUser extends q {
    FirebaseUser(FirebaseAuth auth, FirebaseAuth.Account account) {
        super(auth, account);
    }

    public String getUid() {
        return U();
    }
}
