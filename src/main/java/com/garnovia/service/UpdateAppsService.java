package com.garnovia.service;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.garnovia.database.AppPrefManager;
import com.garnovia.model.PInfo;
import com.garnovia.repository.AppInfoRepository;
import com.garnovia.utility.AppListLoader;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

/**
 * Loads the installed apps and hands them to AppsSyncTask, which stops this service when its
 * remote delete pass finishes.
 */
public class UpdateAppsService extends Service {
    private FirebaseAuth auth;

    public UpdateAppsService() {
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

        // get a reference to the apps node
        FirebaseDatabase.getInstance().getReference("MYAPPS");

        // init the repo
        new AppInfoRepository((Application) getApplicationContext());

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d("UpdateAppsService", "SERVER START");
        startAppCheck();
        // Each start triggers a fresh load and sync.
        return START_NOT_STICKY;
    }

    private void startAppCheck() {
        new AppListLoader(this, this::onAppsLoaded).execute();
    }

    /**
     * AppsSyncTask reads the uid without a null check, so it is created only with a signed-in user
     * and a non-null list; otherwise nothing is synced and the service stops.
     */
    private void onAppsLoaded(ArrayList<PInfo> appInfos) {
        if (appInfos != null && auth.getCurrentUser() != null) {
            Log.d("UpdateAppsService", "CheckAppBackround STARTED");
            new AppsSyncTask(appInfos, this).execute();
        } else {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("UpdateAppsService", "SERVER DESTROYED");

    }
}
