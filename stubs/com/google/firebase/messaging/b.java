// Stand-in for Firebase Cloud Messaging's RemoteMessage under the obfuscated name the app uses:
// an arrived push and its data payload.
package com.google.firebase.messaging;

import java.util.Map;

public class b {
    private final Map<String, String> data;

    public b(Map<String, String> data) {
        this.data = data;
    }

    /** getData */
    public Map<String, String> O() {
        return data;
    }
}
