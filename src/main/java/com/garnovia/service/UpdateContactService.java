package com.garnovia.service;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.garnovia.database.AppPrefManager;

import androidx.core.content.ContextCompat;
import com.garnovia.repository.ContactRepository;
import com.garnovia.utility.ContactLoadTask;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

/**
 * Loads device contacts and hands them to ContactsSyncTask, which stops this service once matching
 * against USER ends.
 */
public class UpdateContactService extends Service {
    private FirebaseAuth auth;

    public UpdateContactService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppPrefManager.init(this);
        //Get firebase authentication instance
        auth = FirebaseAuth.getInstance();
        // get a reference to the contacts node
        FirebaseDatabase.getInstance().getReference("MYCONTACTS");

        // init the repo
        new ContactRepository((Application) getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("UpdateContactService", "SERVER START");
        // Below Android M permissions are granted at install, so the load always runs. From M on
        // it runs only when READ_CONTACTS is granted; otherwise the service stops.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (UpdateContactService.hasContactsPermission(UpdateContactService.this, android.Manifest.permission.READ_CONTACTS)) {
                new Thread(this::startContactCheck).start();
            } else {
                stopSelf();
            }
        } else {

            new Thread(this::startContactCheck).start();
        }

        return START_NOT_STICKY;
    }

    private void startContactCheck() {
        new ContactLoadTask(UpdateContactService.this, this::onContactsLoaded).execute();
    }


    /**
     * Returns true below M, when context or permissions is null, or when the list is empty.
     * Returns false as soon as any one check is not PERMISSION_GRANTED.
     */
    private static boolean hasContactsPermission(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Nothing is synced, and the service stops, when the models are null or no user is signed in.
     */
    private void onContactsLoaded(List contactModels) {
        if (contactModels != null && auth.getCurrentUser() != null) {
            Log.d("UpdateContactService", "CheckContactBackground STARTED" + "contactModels size "+contactModels.size());
            new ContactsSyncTask(this, contactModels).execute();
        } else {
            stopSelf();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("UpdateContactService", "SERVER DESTROYED");

    }
}
