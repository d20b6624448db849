/*
 * Deletes one app entry, MYAPPS/<uid>/<escaped package>, from the signed-in user's list in
 * Firebase. Nothing is set up or done when no user is signed in.
 */
package com.garnovia.service;

import android.content.Context;
import android.os.AsyncTask;

import com.garnovia.utility.AppUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class MyAppsUploadTask extends AsyncTask<Void, Void, Void> {


    private FirebaseAuth auth;
    private FirebaseUser currentUser;

    private DatabaseReference myAppsRef;

    private String userId = null;
    private String packageName;

    /**
     * packageName and the reference are stored only when a user is signed in; otherwise userId
     * stays null and doInBackground skips the delete.
     */
    public MyAppsUploadTask(Context context, String packageName) {

        auth = FirebaseAuth.getInstance();
        currentUser = auth.getCurrentUser();
        if (currentUser != null) {
            myAppsRef = FirebaseDatabase.getInstance().getReference("MYAPPS");
            userId = currentUser.getUid();
            this.packageName = packageName;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Void doInBackground(Void... voids) {

        if (userId != null) {
            // removeValue is asynchronous and its result is not observed, so the task may finish
            // before the delete reaches the server.
            myAppsRef.child(userId)
                    .child(AppUtils.toDbKey(packageName)).removeValue();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

}
