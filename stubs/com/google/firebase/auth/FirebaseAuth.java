// Stand-in for Firebase Auth: email/password accounts and the signed-in user kept in
// DataFolder/accounts.json; mails and SMS codes go to device.Outbox instead of being delivered.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import device.DataFolder;
import device.Outbox;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** One account in accounts.json. */
    static class Account {
        String uid, email, password, phoneNumber;
        boolean emailVerified;
        /** Signed in or re-authenticated by this run of the app (not kept in the file). */
        transient boolean recentLogin;
    }

    /** The whole of accounts.json. */
    private static class State {
        String currentUid;
        List<Account> accounts = new ArrayList<>();
    }

    private final File file;
    private final State state;

    private FirebaseAuth(File file) throws IOException {
        this.file = file;
        state = file.exists()
                ? new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), State.class)
                : new State();
    }

    /** The instance for the current DataFolder, loaded again when the folder changed. */
    public static synchronized FirebaseAuth getInstance() {
        File f = new File(DataFolder.get(), "accounts.json");
        if (instance == null || !instance.file.equals(f)) {
            try {
                instance = new FirebaseAuth(f);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return instance;
    }

    synchronized void save() {
        try {
            Files.write(file.toPath(), new Gson().toJson(state).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    synchronized Account account(String uid) {
        for (Account a : state.accounts) if (a.uid.equals(uid)) return a;
        return null;
    }

    synchronized Account accountWith(String email, String phoneNumber) {
        for (Account a : state.accounts) {
            if (email != null && email.equalsIgnoreCase(a.email)) return a;
            if (phoneNumber != null && phoneNumber.equals(a.phoneNumber)) return a;
        }
        return null;
    }

    synchronized void remove(Account a) {
        state.accounts.remove(a);
        if (a.uid.equals(state.currentUid)) state.currentUid = null;
        save();
    }

    public synchronized FirebaseUser getCurrentUser() {
        Account a = state.currentUid == null ? null : account(state.currentUid);
        return a == null ? null : new FirebaseUser(this, a);
    }

    /** Makes an account with a random uid and signs it in; a used email fails with a collision. */
    public synchronized Task<FirebaseUser> createUserWithEmailAndPassword(String email, String password) {
        // No check of email format or password length here; Firebase fails a malformed email or a
        // password under six characters, and throws on an empty email or password.
        if (accountWith(email, null) != null) {
            return Task.forException(new FirebaseAuthUserCollisionException("The email address is already in use by another account."));
        }
        Account a = new Account();
        SecureRandom random = new SecureRandom();
        StringBuilder uid = new StringBuilder();
        while (uid.length() < 28) uid.append(Character.forDigit(random.nextInt(36), 36));
        a.uid = uid.toString();
        a.email = email;
        a.password = password;
        state.accounts.add(a);
        // Completes with the FirebaseUser itself; Firebase's task gives an AuthResult holding the
        // user.
        return signIn(a);
    }

    public synchronized Task<FirebaseUser> signInWithEmailAndPassword(String email, String password) {
        Account a = accountWith(email, null);
        // An empty email or password just fails here; Firebase throws IllegalArgumentException
        // before any request.
        if (a == null || !a.password.equals(password)) {
            return Task.forException(new FirebaseAuthInvalidCredentialsException("The supplied auth credential is incorrect, malformed or has expired."));
        }
        return signIn(a);
    }

    private Task<FirebaseUser> signIn(Account a) {
        a.recentLogin = true;
        state.currentUid = a.uid;
        save();
        return Task.forResult(new FirebaseUser(this, a));
    }

    /** The mail goes to the outbox when the account exists. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        Account a = accountWith(email, null);
        if (a != null) Outbox.record(Outbox.RESET_PASSWORD, a.email, "Reset your password: " + actionLink("resetPassword", a.uid));
        return Task.forResult(null);
    }

    public synchronized void signOut() {
        state.currentUid = null;
        save();
    }

    static String actionLink(String mode, String uid) {
        return "https://auth.example/action?mode=" + mode + "&uid=" + uid;
    }

    /**
     * For the device runner: the user opens a link from an outbox mail. A verifyEmail link marks
     * that account's email verified; answers whether it did.
     */
    public static boolean openEmailLink(String link) {
        FirebaseAuth auth = getInstance();
        synchronized (auth) {
            Uri uri = Uri.parse(link);
            Account a = auth.account(uri.getQueryParameter("uid"));
            if (a == null || !"verifyEmail".equals(uri.getQueryParameter("mode"))) return false;
            a.emailVerified = true;
            auth.save();
            return true;
        }
    }
}
