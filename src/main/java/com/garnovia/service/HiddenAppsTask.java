package com.garnovia.service;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.garnovia.model.AppHidden;
import com.garnovia.model.Data;
import com.garnovia.repository.HiddenAppRepository;
import com.garnovia.utility.AppUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Applies the type-0 records in the user's NOTIFICATION node to the local hidden-apps table.
 */
public class HiddenAppsTask extends AsyncTask<Void, Void, Void> {
    private FirebaseAuth auth;
    private HiddenAppRepository hiddenAppsRepo;
    private FirebaseUser currentUser;
    private DatabaseReference notificationsRef;

    public HiddenAppsTask(Context context) {
        auth = FirebaseAuth.getInstance();
        currentUser = auth.getCurrentUser();
        notificationsRef = FirebaseDatabase.getInstance().getReference("NOTIFICATION");
        hiddenAppsRepo = new HiddenAppRepository((Application) context.getApplicationContext());

    }

    @Override
    protected Void doInBackground(Void... voids) {
        // With no signed-in user nothing is read.
        if (currentUser != null) {
            notificationsRef.child(currentUser.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError databaseError) {

                }

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // count is the position among all children, not the number of type-0 records.
                    int count = 0;
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        Data data = dataSnapshot1.getValue(Data.class);
                        if (data!=null) {
                            if (data.getType()==0) {
                                // Which action runs depends only on count, i.e. on the record's
                                // position. Adding or removing any earlier child, of any type,
                                // flips the result for later ones.
                                if (! AppUtils.isEven(count)) {
                                    // unhide
                                    hiddenAppsRepo.deleteHidden(new AppHidden(data.appname,data.user));
                                } else {
                                    // hide
                                    hiddenAppsRepo.insertHidden(new AppHidden(data.appname,data.user));
                                }
                            }
                        }
                        // Incremented for null and other-type children too, so they still shift
                        // the count for later records.
                        count = count+1;
                    }
                }
            });
        }
        return null;
    }
}
