/*
 * Keeps the signed-in user's messaging token in the Realtime Database under Tokens/<uid>. The
 * token is written both when Firebase issues a new one and whenever the service is created. Each
 * write replaces the previous Token at that path, so only the latest token per user is kept.
 */
package com.garnovia.notification;

import android.util.Log;

import com.garnovia.model.Token;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseIdService extends FirebaseMessagingService {
    private String TAG = "MyFirebaseIdService";

@Override
public void onNewToken(String newToken) {
    super.onNewToken(newToken);
    saveToken(newToken);
    Log.d(TAG, "NEW_TOKEN");
}

    private void saveToken(String newToken) {
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // Tokens are keyed by user id, so nothing is stored while no user is signed in.
        if (currentUser == null) {
            return;
        }
        DatabaseReference tokens = FirebaseDatabase.getInstance().getReference("Tokens");
        Token token = new Token(newToken);
        tokens.child(currentUser.getUid()).setValue(token);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // The current token is read even when no user is signed in, but it is only saved for a
        // signed-in user.
        String savedToken = FirebaseInstanceId.getInstance().getToken();
        if (currentUser != null)
        {
            saveToken(savedToken);
            Log.i(TAG,"FCM Token"+savedToken);

        }
    }
}
