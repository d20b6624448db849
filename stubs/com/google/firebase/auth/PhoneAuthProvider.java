// Stand-in for Firebase Auth's PhoneAuthProvider: the SMS code (random 6 digits) goes to
// device.Outbox instead of the phone; a credential is good when its code is the one sent.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import device.Outbox;

public class PhoneAuthProvider {
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    /** Codes sent, by verification id: {phone number, code}. */
    private static final Map<String, String[]> sent = new HashMap<>();

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks, null);
    }

    /** Sends a new code; a number not written as +<country code><digits> fails. */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        // Timeout, unit, activity and resend token are ignored here; Firebase uses the timeout for
        // auto-retrieval and the token to force a resend.
        if (phoneNumber.isEmpty()) throw new IllegalArgumentException("Given phone number is empty");
        Handler main = new Handler(Looper.getMainLooper());
        String number = phoneNumber.replaceAll("[\\s().-]", "");
        if (!number.matches("\\+[1-9][0-9]{6,14}")) {
            main.post(() -> callbacks.onVerificationFailed(
                    new FirebaseAuthInvalidCredentialsException("The format of the phone number provided is incorrect.")));
            return;
        }
        String id = UUID.randomUUID().toString();
        String code = String.format("%06d", new SecureRandom().nextInt(1000000));
        synchronized (sent) {
            sent.put(id, new String[]{number, code});
        }
        Outbox.record(Outbox.SMS, number, code + " is your verification code.");
        main.post(() -> callbacks.onCodeSent(id, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The number the credential's code was sent to, or null when the code is not that one. */
    static String numberFor(PhoneAuthCredential credential) {
        synchronized (sent) {
            String[] s = sent.get(credential.id);
            return s != null && s[1].equals(credential.secret) ? s[0] : null;
        }
    }
}
