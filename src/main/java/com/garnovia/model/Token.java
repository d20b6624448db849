/*
 * Wraps one token string; the empty constructor leaves it null.
 */
package com.garnovia.model;

import androidx.annotation.Keep;

/**
 * A device's FCM token, stored under Tokens/<uid>.
 */
@Keep
public class Token {
    public String token;

    public Token() {
    }

    public Token(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
