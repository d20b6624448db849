/*
 * Refreshes the signed-in user's profile data in Firebase and in local preferences. doInBackground
 * copies the auth phone number into USER/<uid>, then starts three independent single-value reads.
 * The USER read caches the profile locally and raises FreeTrailMonths based on UserInvitedCount.
 * The INVITED_USERS read recounts active invites and asks checkInvitedUser to re-check the
 * inactive ones. The USER_LOGIN read sets passActiveDays from the span of login dates. Because
 * these callbacks finish in no fixed order, the trial computation can see the UserInvitedCount
 * from an earlier run.
 */
package com.garnovia.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.garnovia.database.AppPrefManager;
import com.garnovia.model.User;
import com.garnovia.model.UserInvite;
import com.garnovia.utility.AppUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UserSyncTask extends AsyncTask<Void, Void, Void> {

    private final FirebaseAuth auth;
    private final FirebaseUser currentUser;
    private final DatabaseReference usersRef;
    private final DatabaseReference invitedUsersRef;
    private final DatabaseReference userLoginRef;

    /**
     * currentUser may be null, but doInBackground dereferences it without a check, so this task
     * must only be run while a user is signed in.
     */
    public UserSyncTask(Context context) {
        auth = FirebaseAuth.getInstance();
        currentUser = auth.getCurrentUser();

        usersRef = FirebaseDatabase.getInstance().getReference("USER");
        invitedUsersRef = FirebaseDatabase.getInstance().getReference("INVITED_USERS");
        userLoginRef = FirebaseDatabase.getInstance().getReference("USER_LOGIN");
    }

    /**
     * Compares the first and last entries, which only works when the list is in chronological
     * order; doInBackground fills it from child keys in key order. Keys 31 days apart give true,
     * 30 apart give false. The list must not be empty.
     */
    private boolean isActiveOverMonth(ArrayList<String> days) {
        return AppUtils.daysBetween(days.get(0), days.get(days.size() - 1)) > 30;
    }

    /**
     * Reads the invited user's own record; if that user has passed the active-days threshold,
     * marks the invite active under the current user. The new flag is counted on the next sync,
     * because this run's count has already been written.
     */
    private void checkInvitedUser(final String uid) {
        usersRef.child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                User inviteUser = dataSnapshot.getValue(User.class);
                if (inviteUser != null) {
                    Log.d("checkMyInformation", "InviteReference user = " + inviteUser.toString());
                    if (inviteUser.isPassActiveDays()) {
                        invitedUsersRef.child(currentUser.getUid())
                                .child(uid)
                                .child("inviteActive").setValue(true);
                    }
                }
            }
        });
    }


    @Override
    protected Void doInBackground(Void... voids) {

        // Only a non-empty auth phone number is copied, so an account without one keeps the stored
        // value.
        if (currentUser.getPhoneNumber() != null && !currentUser.getPhoneNumber().isEmpty())
            usersRef.child(currentUser.getUid()).child("phoneNumber").setValue(currentUser.getPhoneNumber());

        usersRef.child(currentUser.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                User user = dataSnapshot.getValue(User.class);
                if (user != null) {
                    Log.d("checkMyInformation", "user " + user.toString());
                    AppPrefManager.saveUser(user);
                    if (user.getProfileImage() != null && !user.getProfileImage().isEmpty()) {
                        // The image download is network I/O, so it runs on its own thread;
                        // fetchImageAsBase64 returns null on failure, and that null is what gets
                        // stored.
                        new Thread(() -> AppPrefManager.putStringPref("myphoto", AppUtils.fetchImageAsBase64(user.getProfileImage()))).start();
                    }
                    new Thread(() -> {
                        AppPrefManager.saveUser(user);
                        AppPrefManager.putStringPref("userName", user.getUserName());
                        AppPrefManager.putStringPref("phonnumber", user.getPhoneNumber());
                    }).start();
                    // countFives gives the number of whole fives, so UserInvitedCount 12 earns 2
                    // months and 4 earns none.
                    int numberOfMonths = AppUtils.countFives(user.UserInvitedCount);
                    // The value only ever rises, and each rise restarts FreeTrailStartDate at
                    // today.
                    if (numberOfMonths > user.FreeTrailMonths) {
                        Map<String, Object> update = new HashMap<>();
                        update.put("FreeTrailMonths", AppUtils.countFives(user.UserInvitedCount));
                        update.put("FreeTrailStartDate", AppUtils.todayDate());
                        usersRef.child(currentUser.getUid()).updateChildren(update);
                    }
                }
            }
        });

        invitedUsersRef.child(currentUser.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Log.d("checkMyInformation", "UserLoginReference userInvite = " + snapshot.getValue());
                // Invites already flagged active are counted; inactive ones trigger a re-check
                // that can only change the count on a later sync.
                int activeInvites = 0;
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    UserInvite inviteUser = dataSnapshot.getValue(UserInvite.class);
                    if (inviteUser != null) {
                        if (!inviteUser.inviteActive) {
                            checkInvitedUser(inviteUser.id);
                        } else {
                            activeInvites++;
                        }
                    }
                }
                // Overwrites the stored count with this run's total, so entries removed from
                // INVITED_USERS stop counting.
                usersRef.child(currentUser.getUid()).child("UserInvitedCount").setValue(activeInvites);
            }
        });

        userLoginRef.child(currentUser.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Log.d("checkMyInformation", "UserLoginReference dataSnapshot = " + snapshot.getValue());
                ArrayList<String> loginDates = new ArrayList<>();
                // The child keys, not their values, are treated as yyyy-MM-dd dates; in key order
                // those strings also sort by date.
                for (DataSnapshot dataSnapshot : snapshot.getChildren())
                    loginDates.add(dataSnapshot.getKey());

                // With no login records the flag is left unchanged, which also keeps
                // isActiveOverMonth away from an empty list.
                if (loginDates.size() > 0)
                    usersRef.child(currentUser.getUid()).child("passActiveDays").setValue(isActiveOverMonth(loginDates));
            }
        });
        return null;
    }
}
