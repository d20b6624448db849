/*
 * Adds one installed app to the signed-in user's app list in Firebase and, if needed, uploads the
 * app's icon. The constructor resolves the user and the database and storage references.
 * doInBackground waits one second, reads the package's label and version from PackageManager, and
 * writes a PInfo record under MYAPPS/<uid>/<escaped package>. It then reads APPICONS once, and
 * only when that node has no entry for the package does it call uploadAppIcon. uploadAppIcon
 * chains three asynchronous steps: a PNG upload to storage, a download-URL request, and an
 * AppIcons record write. onPostExecute notifies the callback as soon as doInBackground returns,
 * which can be before any of these Firebase operations complete.
 */
package com.garnovia.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.garnovia.fragments.MyProfileFragment;
import com.garnovia.model.AppIcons;
import com.garnovia.model.PInfo;
import com.garnovia.utility.AppUtils;
import com.garnovia.utility.BitmapConverter;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.ByteArrayOutputStream;

/**
 * Takes no parameters and produces no result; every input comes through the constructor.
 */
public class AppSubmitTask extends AsyncTask<Void, Void, Void> {


    private FirebaseAuth auth;
    private FirebaseUser currentUser;

    private DatabaseReference myAppsRef;

    /**
     * This and appIconsRef point at the same APPICONS node: appIconsRef is read to check for an
     * existing entry, and this one is written with the new icon record.
     */
    private DatabaseReference appIconsIndexRef;
    private DatabaseReference appIconsRef;


    private StorageReference storageRef;

    private Context context;

    /**
     * Stays null when nobody is signed in, and doInBackground then does nothing; the Firebase
     * references below are only set in that same signed-in case.
     */
    private String userId = null;
    private String packageName;

    /**
     * Can remain null, so onPostExecute checks it before calling.
     */
    private OnDoneListener callback;

    public interface OnDoneListener {
        void onDone();
    }

    /**
     * The fragment is stored in an OnDoneListener field, so MyProfileFragment must implement that
     * interface; passing null just means no completion notice.
     */
    public AppSubmitTask(Context context, String packageName, MyProfileFragment callback) {
        this.context = context;
        if (callback != null) this.callback = callback;
        this.packageName = packageName;
        auth = FirebaseAuth.getInstance();
        currentUser = auth.getCurrentUser();
        if (currentUser != null) {
            this.userId = currentUser.getUid();

            appIconsRef = FirebaseDatabase.getInstance().getReference("APPICONS");

            myAppsRef = FirebaseDatabase.getInstance().getReference("MYAPPS");

            appIconsIndexRef = FirebaseDatabase.getInstance().getReference("APPICONS");

            storageRef = FirebaseStorage.getInstance().getReference();

        }
    }

    /**
     * Runs from the database read callback, not on the AsyncTask thread, and returns right away;
     * the URL fetch and the record write only happen in the success callbacks.
     */
    private void uploadAppIcon(Drawable appIcon, String appPackage) {
        // push().getKey() creates a unique key on the client without writing anything, so every
        // icon upload gets its own storage file name.
        String uniqueKey = FirebaseDatabase.getInstance().getReference().push().getKey();
        StorageReference appIconRef = storageRef
                .child("/AppIcons/" + uniqueKey);
        Bitmap appIconBitmap = BitmapConverter.toBitmap(appIcon);
        ByteArrayOutputStream iconBytes = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument, so the 100 has no effect on the
        // output.
        appIconBitmap.compress(Bitmap.CompressFormat.PNG, 100, iconBytes);
        UploadTask uploadTask = appIconRef.putBytes(iconBytes.toByteArray());
        uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                // The download URL is only requested once the upload has succeeded, because the
                // storage object has to exist first.
                appIconRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri downloadUrl) {
                        String url = downloadUrl.toString();
                        AppIcons appIcon = new AppIcons();
                        appIcon.setUrl(url);
                        appIcon.setPackege(appPackage);
                        // The record is keyed by the escaped package name, the same key
                        // doInBackground checks, so later submissions of the same package skip the
                        // upload.
                        appIconsIndexRef.child(AppUtils.toDbKey(appPackage)).setValue(appIcon);
                    }
                });
            }
        });
        uploadTask.addOnFailureListener(exception -> {
        });
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Void doInBackground(Void... voids) {

        // The outer try only catches the InterruptedException that Thread.sleep can throw.
        try {
            if (userId != null) {
                Log.d("submitNewApp", "THREAD PUT ON SLEEP - package = " + packageName);
                // Sleeps one second on the background thread before touching PackageManager.
                Thread.sleep(1000);
                Log.d("submitNewApp", "THREAD PUT ON WAKE");

                PackageManager pm = context.getPackageManager();
                try {
                    // Flag 0 requests only basic package data; an uninstalled or unknown package
                    // throws NameNotFoundException, which is caught below, so nothing gets
                    // written.
                    PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                    //Get App Name
                    ApplicationInfo ai = packageInfo.applicationInfo;
                    Log.d("submitNewApp", "app name = " + ai.loadLabel(context.getPackageManager()).toString());
                    //Adding to my apps
                    final PInfo pInfo = new PInfo();
                    pInfo.setAppname(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
                    pInfo.setPname(packageInfo.packageName);
                    pInfo.setVersionName(packageInfo.versionName);
                    pInfo.setVersionCode(packageInfo.versionCode);
                    pInfo.setType(1);

                    // Fire-and-forget write that replaces any earlier entry for the same package
                    // under this user.
                    myAppsRef.child(userId)
                            .child(AppUtils.toDbKey(pInfo.getPname()))
                            .setValue(pInfo);

                    // Downloads the whole APPICONS node just to test for one child; the callback
                    // runs later, after doInBackground may already have returned.
                    appIconsRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                        }

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (!dataSnapshot.hasChild(AppUtils.toDbKey(pInfo.getPname())))
                                uploadAppIcon(ai.loadIcon(context.getPackageManager()), pInfo.getPname());
                        }
                    });

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    Log.d("submitNewApp", "oops" + e.getLocalizedMessage());
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Returning here lets onPostExecute fire while the writes and the icon read started above
        // can still be in flight.
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the UI thread once doInBackground returns, not when the Firebase writes finish.
        if (callback != null)
            callback.onDone();
    }
}
