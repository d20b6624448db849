package com.garnovia.service;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.garnovia.database.AppPrefManager;
import com.garnovia.model.ContactModel;
import com.garnovia.model.PInfo;
import com.garnovia.repository.AppInfoRepository;
import com.garnovia.repository.ContactRepository;
import com.garnovia.utility.AppUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

/**
 * Re-uploads the locally cached app and contact lists under the signed-in user's node, but only
 * for the lists whose change flag is set.
 */
public class UpdateAppsContactOfflineChangesService extends Service {
    private DatabaseReference appsRef;
    private AppInfoRepository appsRepo;
    private FirebaseAuth auth;

    private DatabaseReference contactsRef;
    private ContactRepository contactsRepo;

    public UpdateAppsContactOfflineChangesService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Prefs must be ready before onStartCommand reads the change flags.
        AppPrefManager.init(this);

        //Get firebase authentication instance
        auth = FirebaseAuth.getInstance();

        // get a reference to the apps node
        appsRef = FirebaseDatabase.getInstance().getReference("MYAPPS");

        // init the repo
        appsRepo = new AppInfoRepository((Application) getApplicationContext());


        // get a reference to the contacts node
        contactsRef = FirebaseDatabase.getInstance().getReference("MYCONTACTS");

        // init the repo
        contactsRepo = new ContactRepository((Application) getApplicationContext());

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d("UpdateAppsService", "SERVER START");

        // Each sync has its own try block, so a failure around one flag does not stop the other
        // sync from starting.
        try {
            boolean changes = AppPrefManager.getBooleanPref("isDataBeenChanged", false);
            Log.d("UpdateAppsService", "ISDATABEENCHANGED > " + changes);
            if (changes) {
                startAppSync();
            }
        } catch (Exception ignore) {
        }

        try {
            boolean changes = AppPrefManager.getBooleanPref("iscontactbeenchanged", false);
            Log.d("UpdateAppsService", "ISDATABEENCHANGED > " + changes);
            if (changes) {
                startContactSync();
            }
        } catch (Exception ignore) {
        }

        // The system does not restart it after a kill; the flags stay set until the next explicit
        // start.
        return START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("UpdateAppsService", "SERVER DESTROYED");

    }

    /**
     * Runs on its own thread. The flag is cleared only when a user is signed in, so without one
     * the push is retried at the next start. It is cleared once the writes are issued, not once
     * they complete.
     */
    private void pushAppChanges() {
        if (auth.getCurrentUser() != null) {
            String userId = auth.getCurrentUser().getUid();

            // submit app
            List<PInfo> list = appsRepo.getAppList();
            for (PInfo pInfo : list) {
                Log.d("UpdateAppsService", "pInfo - " + pInfo.toString());
                // Each app overwrites its own child keyed by the db form of its package name, so
                // repeated pushes replace entries rather than add new ones.
                appsRef.child(userId).child(AppUtils.toDbKey(pInfo.getPname())).setValue(pInfo);
            }
            AppPrefManager.putBooleanPref("isDataBeenChanged", false);
        }
    }

    private void pushContactChanges() {
        if (auth.getCurrentUser() != null) {
            String userId = auth.getCurrentUser().getUid();

            // submit contact
            List<ContactModel> list = contactsRepo.getContactList();
            for (ContactModel contactModel : list) {
                Log.d("UpdateAppsService", "pInfo - " + contactModel.toString());
                // Keyed by normalized phone number; contacts whose numbers normalize to the same
                // key overwrite each other, and the last one in the list wins.
                contactsRef.child(userId).child(AppUtils.normalizePhone(contactModel.getMobileNumber())).setValue(contactModel);
            }
            AppPrefManager.putBooleanPref("iscontactbeenchanged", false);
        }
    }

    /**
     * Every start spawns a new thread; overlapping runs rewrite the same keys.
     */
    private void startAppSync() {
        new Thread(this::pushAppChanges).start();
    }

    private void startContactSync() {
        new Thread(this::pushContactChanges).start();
    }
}
