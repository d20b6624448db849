// Stand-in for Firebase Cloud Messaging's service base class: the app overrides k (onNewToken) and
// i (onMessageReceived); the device runner hands arriving pushes to i.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    /** onNewToken */
    public void k(String token) {
    }

    /** onMessageReceived */
    public void i(b message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
