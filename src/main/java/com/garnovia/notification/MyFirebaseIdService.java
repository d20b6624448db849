package com.garnovia.notification;

import android.util.Log;

import com.garnovia.model.Token;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.q;
import com.google.firebase.database.d_2;
import com.google.firebase.database.g_2;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseIdService extends FirebaseMessagingService {
    private String TAG = "MyFirebaseIdService";

@Override
public void k(String newToken) {
    super.k(newToken);
    saveToken(newToken);
    Log.d(TAG, "NEW_TOKEN");
}

    private void saveToken(String newToken) {
        q currentUser = FirebaseAuth.getInstance().d();
        if (currentUser == null) {
            return;
        }
        d_2 tokens = g_2.b().e("Tokens");
        Token token = new Token(newToken);
        tokens.v(currentUser.U()).A(token);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        q currentUser = FirebaseAuth.getInstance().d();
        String savedToken = FirebaseInstanceId.b().c();
        if (currentUser != null)
        {
            saveToken(savedToken);
            Log.i(TAG,"FCM Token"+savedToken);

        }
    }
}
