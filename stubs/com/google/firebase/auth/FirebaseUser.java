// Stand-in for FirebaseUser: one account of
// the FirebaseAuth stand-in, read and changed there.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;

import device.Outbox;

public class FirebaseUser {
    final FirebaseAuth auth;
    final FirebaseAuth.Account account;

    FirebaseUser(FirebaseAuth auth, FirebaseAuth.Account account) {
        this.auth = auth;
        this.account = account;
    }

    public String getUid() {
        return account.uid;
    }

    public String getEmail() {
        return account.email;
    }

    public String getPhoneNumber() {
        return account.phoneNumber;
    }

    public boolean isEmailVerified() {
        return account.emailVerified;
    }

    /** Fails once the account is gone. */
    public Task<Void> reload() {
        if (auth.account(account.uid) == null) {
            // A plain FirebaseException here; Firebase reports a deleted account as
            // FirebaseAuthInvalidUserException.
            return Task.forException(new FirebaseException("There is no user record corresponding to this identifier."));
        }
        return Task.forResult(null);
    }

    /** The mail, with its link, goes to the outbox. */
    public Task<Void> sendEmailVerification() {
        Outbox.record(Outbox.VERIFY_EMAIL, account.email,
                "Verify your email: " + FirebaseAuth.actionLink("verifyEmail", account.uid));
        return Task.forResult(null);
    }

    /** The code must be the one sent; a number in use collides. */
    public Task<Void> updatePhoneNumber(PhoneAuthCredential credential) {
        String number = PhoneAuthProvider.numberFor(credential);
        if (number == null) {
            return Task.forException(new FirebaseAuthInvalidCredentialsException("The sms verification code used to create the phone auth credential is invalid."));
        }
        synchronized (auth) {
            FirebaseAuth.Account holder = auth.accountWith(null, number);
            if (holder != null && holder != account) {
                return Task.forException(new FirebaseAuthUserCollisionException("This credential is already associated with a different user account."));
            }
            account.phoneNumber = number;
            auth.save();
        }
        return Task.forResult(null);
    }

    /** The email and password must be this account's. */
    public Task<Void> reauthenticate(AuthCredential credential) {
        if (!account.email.equalsIgnoreCase(credential.id) || !account.password.equals(credential.secret)) {
            return Task.forException(new FirebaseAuthInvalidCredentialsException("The supplied auth credential is incorrect, malformed or has expired."));
        }
        account.recentLogin = true;
        return Task.forResult(null);
    }

    /** Removes the account and signs it out; needs a sign-in or re-authentication in this run. */
    public Task<Void> delete() {
        if (!account.recentLogin) {
            // A plain FirebaseException here; Firebase gives
            // FirebaseAuthRecentLoginRequiredException.
            return Task.forException(new FirebaseException("This operation is sensitive and requires recent authentication. Log in again before retrying this request."));
        }
        auth.remove(account);
        return Task.forResult(null);
    }
}
