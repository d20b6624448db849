package com.garnovia.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.garnovia.model.PInfo;
import com.garnovia.repository.AppInfoRepository;
import com.garnovia.utility.AppUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Reconciles the user's MYAPPS node and the local cache with the installed list. It uploads apps
 * missing on the server and removes ones no longer installed.
 */
public class AppsSyncTask extends AsyncTask<Void, Void, Void> {
    private ArrayList<PInfo> appInfos;
    private Context context;
    private FirebaseAuth auth;
    private DatabaseReference appsRef;
    private String userId;
    private FirebaseUser currentUser;

    /**
     * Requires a signed-in user, since getUid is called on the result of getCurrentUser without a
     * check.
     */
    public AppsSyncTask(ArrayList<PInfo> appInfos, Context context) {
        log("initialed");
        this.context = context;
        this.appInfos = appInfos;
        // Get firebase authentication instance
        auth = FirebaseAuth.getInstance();
        // Get current user
        currentUser = auth.getCurrentUser();
        userId = currentUser.getUid();
        // get a reference to the apps node
        appsRef = FirebaseDatabase.getInstance().getReference("MYAPPS");
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Void doInBackground(Void... nothingOverHere) {
        // The remote upload and delete happen in the listener callbacks below, not in these calls,
        // so their relative order is not fixed by this sequence.
        log("background thread started = " + userId);
        // if app in the list exits in our database, don't add it, if not, add it
        submitNewApps();
        // if app in the database doesn't exits in the list, remove it from database
        deleteRemovedApps();
        return null;
    }

    private void submitNewApps() {
        appsRef.child(userId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                for (PInfo currentApp : appInfos) {
                    // Only apps without a child under their db key in the server snapshot are
                    // submitted.
                    if (!dataSnapshot.hasChild(AppUtils.toDbKey(currentApp.getPname()))) {
                        log(AppUtils.toDbKey(currentApp.getPname()) + "  exist in my data");
                        new AppSubmitTask(context, currentApp.getPname(), null).execute();
                    }
                }
                log("submitNewApp = stop");
                // Each pass sends "myprofile", so receivers can get it up to three times per run.
                context.sendBroadcast(new Intent("myprofile"));
            }
        });
    }

    private void log(String message) {
        Log.d("CheckAppBackround", message);
    }

    private void deleteRemovedApps() {
        appsRef.child(userId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                context.stopService(new Intent(context, UpdateAppsService.class));
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot app : dataSnapshot.getChildren()) {
                    try {
                        // A child that fails to map to PInfo is skipped by the catch without
                        // ending the loop.
                        PInfo appInfo = app.getValue(PInfo.class);
                        if (appInfo != null) {
                            if (!containsApp(appInfos, appInfo)) {
                                log(appInfo.getAppname() + " NOT EXITS IN THE APP ANYMORE");
                                // Stored names without the "package:" prefix pass through
                                // unchanged.
                                new MyAppsUploadTask(context, stripPackagePrefix(appInfo.getPname())).execute();
                            }
                        }
                    } catch (Exception ignore) {
                    }
                }
                log("deleteApp = stop");
                context.sendBroadcast(new Intent("myprofile"));
                // The service is stopped from this callback, or from onCancelled when the read
                // fails.
                context.stopService(new Intent(context, UpdateAppsService.class));
            }
        });

        // delete the local version too
        AppInfoRepository repo = new AppInfoRepository((Application) context.getApplicationContext());
        List<PInfo> cachedList = repo.getAppList();

        for (PInfo app : cachedList) {
            if (app != null && !containsApp(appInfos, app)) {
                log(app.getAppname() + " NOT EXITS IN THE APP ANYMORE");
                repo.deleteApp(app);
            }
        }
        context.sendBroadcast(new Intent("myprofile"));
    }

    /**
     * Matches by package name only; entries in the list must have a non-null package name.
     */
    private boolean containsApp(ArrayList<PInfo> list, PInfo app) {
        for (PInfo info : list) {
            if (info.getPname().equals(app.getPname())) {
                return true;
            }
        }
        return false;
    }

    private static String stripPackagePrefix(String packagePlusPrefix) {
        return packagePlusPrefix.replace("package:", "");
    }

    @Override
    protected void onProgressUpdate(Void... voids) {
        super.onProgressUpdate(voids);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // A cancelled task still stops the service.
        context.stopService(new Intent(context, UpdateAppsService.class));
    }
}
