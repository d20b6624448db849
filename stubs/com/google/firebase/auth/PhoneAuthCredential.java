// Stand-in for Firebase Auth's PhoneAuthCredential: a verification id and the SMS code typed.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    PhoneAuthCredential(String verificationId, String smsCode) {
        super(verificationId, smsCode);
    }

    public String getSmsCode() {
        return secret;
    }
}
