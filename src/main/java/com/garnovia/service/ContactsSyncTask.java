package com.garnovia.service;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.garnovia.R;
import com.garnovia.database.AppPrefManager;
import com.garnovia.model.Client;
import com.garnovia.model.ContactModel;
import com.garnovia.model.Data;
import com.garnovia.model.Friends;
import com.garnovia.model.Sender;
import com.garnovia.model.Token;
import com.garnovia.model.User;
import com.garnovia.notification.FcmApi;
import com.garnovia.utility.AppUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

/**
 * Matches device contacts against USER by phone number and writes them under MYCONTACTS/<uid>. For
 * each match it creates both MYFRINDS directions and sends request notifications.
 */
public class ContactsSyncTask extends AsyncTask<Void, Void, Void> {
    /**
     * Static, so it outlives the instance. When no user is signed in it keeps the previous uid, or
     * null.
     */
    private static String currentUserId;
    private DatabaseReference contactsRef, usersRef, friendsRef, notificationsRef;
    private Context context;
    private FirebaseAuth auth;
    private FirebaseUser currentUser;
    private List<ContactModel> contacts;
    private FcmApi fcmApi;

    /**
     * Holds the caller's list; searchFriends sets inTheApp and accountId on these same objects.
     */
    ContactsSyncTask(Context context, List<ContactModel> contacts) {
        this.context = context;
        // Get firebase authentication instance
        auth = FirebaseAuth.getInstance();
        // Get current user
        currentUser = auth.getCurrentUser();
        if (currentUser != null) {
            currentUserId = currentUser.getUid();
        }
        // get references to the database nodes
        usersRef = FirebaseDatabase.getInstance().getReference("USER");
        contactsRef = FirebaseDatabase.getInstance().getReference("MYCONTACTS");
        friendsRef = FirebaseDatabase.getInstance().getReference("MYFRINDS");
        notificationsRef = FirebaseDatabase.getInstance().getReference("NOTIFICATION");
        this.contacts = contacts;
        // One FCM client per task, shared by every request notification it sends.
        fcmApi = Client.getClient("https://fcm.googleapis.com/").create(FcmApi.class);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Void doInBackground(Void... nothingOverHere) {

        // Match the contacts against the registered users, then sync them
        searchFriends(contacts);

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    private void syncContacts(final List<ContactModel> list) {
        // list of contact
        for (final ContactModel contact : list) {
            // The copy taken here is what the callback writes, even if the list entry changes
            // afterwards.
            final ContactModel contactModel = new ContactModel();
            contactModel.setId(contact.getId());
            contactModel.setName(contact.getName());
            contactModel.setEmail(contact.getEmail());
            contactModel.setSpecial(contact.special);
            contactModel.setMobileNumber(contact.getMobileNumber());
            contactModel.setInTheApp(contact.isInTheApp());
            contactModel.setAccountId(contact.getAccountId());
            if (contact.isInTheApp()) {
                Log.d("CheckContactService", "SubmitContact  isOnTheApp AccountId >> " + contact.getAccountId());
            }
            // The key is the normalized phone number, the same key
            // UpdateAppsContactOfflineChangesService writes, so both update the same child.
            contactsRef.child(currentUserId).child(AppUtils.normalizePhone(contact.getMobileNumber())).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError databaseError) {
                }

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    if (!dataSnapshot.exists()) {// not stored yet, store the whole contact
                        contactsRef.child(currentUserId).child(AppUtils.normalizePhone(contact.getMobileNumber())).setValue(contactModel);
                    } else {// already stored, only update the in-app flag
                        // Existing entries keep their stored name, email and special flag.
                        contactsRef.child(currentUserId).child(AppUtils.normalizePhone(contact.getMobileNumber())).child("inTheApp").setValue(contactModel.isInTheApp());

                    }
                }
            });
        }

        usersRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                context.stopService(new Intent(context, UpdateContactService.class));
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot userSnapshot : dataSnapshot.getChildren()) {
                    User userObject = userSnapshot.getValue(User.class);
                    // The own account is skipped, so a user is never matched with or befriended to
                    // themself.
                    if (userObject != null && currentUser != null && userObject.getUID() != null) {
                        if (!userObject.getUID().equals(currentUser.getUid())) {
                            String phoneWithAreaCode = userObject.getPhoneNumber();
                            for (ContactModel contact : list) {
                                String contactNumber = contact.getMobileNumber();
                                if (AppUtils.checkCredentials(contactNumber, phoneWithAreaCode)) {
                                    // store the matched user's account id on the contact
                                    contactsRef.child(currentUserId).child(AppUtils.normalizePhone(contact.getMobileNumber())).child("accountId").setValue(userObject.getUID());
                                    // Runs once per matching contact, so a user listed under
                                    // several contact numbers reaches addFriend several times.
                                    addFriend(userObject, contact, dataSnapshot);
                                    Log.d("CheckContactService", "its match: " + phoneWithAreaCode + " != " + contactNumber);
                                }
                            }
                        }
                    }
                }
                // Callbacks started by addFriend are not waited for before the service is stopped.
                context.stopService(new Intent(context, UpdateContactService.class));
            }
        });

    }


    /**
     * Copies the special flag of the stored contact for this user into MYFRINDS/<their uid>/<my
     * uid>. The contact is stored under its own number's key, which may differ from the user's
     * number in form. Nothing is written if that contact is not stored.
     */
    private void updateSpecialFlag(final com.garnovia.model.User user, ContactModel contact) {
        contactsRef.child(currentUserId).child(AppUtils.normalizePhone(contact.getMobileNumber())).addListenerForSingleValueEvent(new ValueEventListener() {


            @Override
            public void onCancelled(DatabaseError databaseError) {

            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    ContactModel storedContact = dataSnapshot.getValue(ContactModel.class);
                    if (storedContact != null) {
                        friendsRef.child(user.getUID()).child(currentUser.getUid()).child("special").setValue(storedContact.special);
                    }
                }
            }
        });
    }

    /**
     * Writes one NOTIFICATION record and sends one FCM message per child in the returned Tokens
     * snapshot; the records go under the current user's own node.
     */
    private void sendRequestNotificationsToFriends(final com.garnovia.model.User user) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Tokens");
        ref.orderByKey().equalTo(currentUser.getUid()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                for (DataSnapshot ds : dataSnapshot.getChildren()) {

                    Token token = ds.getValue(Token.class);
                    // A fresh push key per token, used both as the child key and as the id inside
                    // Data.
                    String notificationKey = notificationsRef.child(currentUser.getUid()).push().getKey();
                    // The matched user's uid and phone go into Data here; sendRequestNotification
                    // builds the same record with the two users swapped.
                    Data data = new Data(notificationKey, user.getUID(), 2,
                            context.getResources().getString(R.string.app_name),
                            context.getResources().getString(R.string.app_name),
                            currentUser.getUid(), AppUtils.nowDateTime(), user.getPhoneNumber(), 1, "");
                    Sender sender = new Sender(data, token.getToken());
                    Log.d("CheckContactService", "sender = " + sender.toString());
                    // submit to the notification node
                    notificationsRef.child(currentUser.getUid()).child(notificationKey).setValue(data);

                    fcmApi.sendMessage(sender).enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            Log.d("CheckContactService", "RESPONSE = " + response);
                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {

                        }
                    });
                }
            }
        });

    }

    private void sendRequestNotification(final com.garnovia.model.User user) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Tokens");
        ref.orderByKey().equalTo(user.getUID()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                for (DataSnapshot ds : dataSnapshot.getChildren()) {

                    Token token = ds.getValue(Token.class);
                    String notificationKey = notificationsRef.child(user.getUID()).push().getKey();
                    Data data = new Data(notificationKey, currentUser.getUid(), 2,
                            context.getResources().getString(R.string.app_name),
                            context.getResources().getString(R.string.app_name),
                            user.getUID(), AppUtils.nowDateTime(),
                            AppPrefManager.getStringPref("phonnumber", ""), 1, "");
                    Sender sender = new Sender(data, token.getToken());
                    Log.d("CheckContactService", "sender = " + sender.toString());
                    // submit to the notification node
                    notificationsRef.child(user.getUID()).child(notificationKey).setValue(data);

                    fcmApi.sendMessage(sender).enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            Log.d("CheckContactService", "RESPONSE = " + response);
                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Marks each contact that matches a registered user, then syncs the whole list from the
     * callback.
     */
    private void searchFriends(final List<ContactModel> list) {
        usersRef.addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d("CheckContactService", "");
                // syncContacts, which normally stops the service, never runs on this path, so the
                // service is stopped here.
                context.stopService(new Intent(context, UpdateContactService.class));
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot userSnapshot : dataSnapshot.getChildren()) {
                    User userObject = userSnapshot.getValue(User.class);
                    if (userObject != null && currentUser != null && userObject.getUID() != null && currentUser.getUid() != null) {
                        if (!userObject.getUID().equals(currentUser.getUid())) {
                            String phoneWithAreaCode = userObject.getPhoneNumber();
                            for (ContactModel contact : list) {
                                String contactNumber = contact.getMobileNumber();
                                // A contact marked in an earlier iteration is skipped, so a later
                                // non-matching user cannot reset it. Unmarked contacts are reset
                                // to false and "" at each non-matching user.
                                if (!contact.isInTheApp()) {
                                    if (AppUtils.checkCredentials(phoneWithAreaCode, contactNumber)) {
                                        contact.setInTheApp(true);
                                        contact.setAccountId(userObject.getUID());
                                    } else {
                                        contact.setInTheApp(false);
                                        contact.setAccountId("");
                                    }
                                }
                            }
                        }
                    }
                }
                // Finally, sync it yay
                syncContacts(list);
            }
        });

    }

    /**
     * Each direction of the friendship is created on its own, only when that entry is missing, so
     * repeated matches add no duplicates.
     */
    private void addFriend(final com.garnovia.model.User user, final ContactModel contactModel, DataSnapshot usersSnapshot) {

        friendsRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // no entry yet from the current user to the matched user
                if (!dataSnapshot.child(currentUser.getUid()).hasChild(user.getUID())) {
                    // add now
                    friendsRef.child(currentUser.getUid()).child(user.getUID()).setValue(new Friends(user.getUID(),
                            user.getPhoneNumber(), AppUtils.nowDateTime(), user.getUserName(), false, true));
                    // push request notification
                    sendRequestNotificationsToFriends(user);
                    updateSpecialFlag(user, contactModel);
                }
                // no entry yet from the matched user to the current user
                if (!dataSnapshot.child(user.getUID()).hasChild(currentUser.getUid())) {
                    // The current user's phone and name come from prefs and are empty strings when
                    // absent.
                    friendsRef.child(user.getUID()).child(currentUser.getUid()).setValue(new Friends(currentUser.getUid(),
                            AppPrefManager.getStringPref("phonnumber", ""), AppUtils.nowDateTime(), AppPrefManager.getStringPref("userName", ""), false, false));
                    // push request notification
                    sendRequestNotification(user);
                }
            }
        });

    }
}
