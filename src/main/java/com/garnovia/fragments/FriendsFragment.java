/*
 * Shows the signed-in user's friends from the MYFRINDS node, keeping only those whose number is in
 * the device contacts, and keeps friend and contact records in the database in step. Online,
 * onViewCreated reads the friends a page of eight at a time through loadFriendsPage and asks for
 * another page when the scroll view reaches its end. It also starts checkFriends, which listens to
 * the whole node, saves each friend to FriendsViewModel and runs checkIfSpecial for friends not
 * yet shown. Offline, the view model's friends are shown instead. friendsList is shared by these
 * paths, and listeners holds the live listeners until onDestroyView.
 */
package com.garnovia.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.garnovia.R;
import com.garnovia.adapter.FriendAppsAdapter;
import com.garnovia.binding.HomeFragmentBinding;
import com.garnovia.model.AppHidden;
import com.garnovia.model.ContactModel;
import com.garnovia.model.Friends;
import com.garnovia.repository.AppHiddenViewModel;
import com.garnovia.repository.FriendsViewModel;
import com.garnovia.utility.AppUtils;
import com.garnovia.utility.ContactLookup;
import com.garnovia.utility.NetworkUtil;
import com.garnovia.utility.WrapContentLinearLayoutManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Relies on the fragment call order: onAttach stores the context before onCreate builds
 * contactChecker, and onCreateView creates the binding before onViewCreated uses it. Fields
 * outlive the view, so friendsList and lastFriendId survive a view being destroyed and recreated
 * for the same instance.
 */
public class FriendsFragment extends Fragment {
    private FriendAppsAdapter adapter;
    private Context context;
    private HomeFragmentBinding binding;
    private DatabaseReference friendsRef;
    private FirebaseAuth auth;
    private FirebaseUser currentUser;
    /**
     * Passed to limitToFirst. A follow-up page starts at the last key already read, so at most
     * seven entries of each later page can be new.
     */
    private int pageSize = 8;
    /** The id of the last friend entry read, shown or not; the next page starts at it. */
    private String lastFriendId;
    /** Read by the worker threads of checkFriends and the adapter while the main thread fills it. */
    private List<Friends> friendsList = new CopyOnWriteArrayList<>();
    /**
     * Each addValueEventListener made here is recorded so onDestroyView can detach it. The list
     * grows by one for checkFriends and by one for each page request.
     */
    private final List<ValueEventListener> listeners = new CopyOnWriteArrayList<>();
    private FriendsViewModel friendsViewModel;
    /**
     * Built once in onCreate and used by the checkFriends worker threads, while loadFriendsPage
     * and loadOfflineFriends build their own lookups.
     */
    ContactLookup contactChecker;
    /**
     * Static so that isHiddenApp can be called without an instance. It stays null until the
     * observer in onCreate first delivers, and is overwritten by whichever instance's observer fired
     * last.
     */
    private static List<AppHidden> hiddenApps;
    private AppHiddenViewModel hiddenViewModel;

    /**
     * Registers one live listener on the whole of the user's friends node rather than a page, so
     * any change under it reruns the pass below. The method only registers the listener, so
     * starting it on its own thread does not block onViewCreated; the work happens in the thread
     * that each callback starts.
     */
    private void checkFriends() {
        Log.d("Fr_Home", " checkFriends ");

        listeners.add(friendsRef.child(currentUser.getUid()).addValueEventListener(new ValueEventListener() {
            // Runs on a worker thread. A friend not yet in friendsList goes straight to
            // checkIfSpecial when its number is in the contacts; otherwise updateContactFlag first
            // writes its inMyContact flag. Every non-null friend, shown or not, is then saved to
            // the view model. An exception from one child is logged and the loop moves on to the
            // next child.
            private void processSnapshot(DataSnapshot dataSnapshot) {
                for (DataSnapshot friendSnapshot : dataSnapshot.getChildren()) {
                    try {
                        Friends friend = friendSnapshot.getValue(Friends.class);
                        if (friend != null) {
                            if (!isInFriendsList(friend)) {
                                if (contactChecker.hasContact(friend.getFrindNumber())) {
                                    Log.d("Fr_Home", "is in contact  == " + friend.toString());
                                    checkIfSpecial(friend);
                                } else {
                                    Log.d("Fr_Home", "is not contact  == " + friend.toString());

                                    updateContactFlag(friend);
                                }
                            }

                            friendsViewModel.saveFriend(friend);
                        }
                    } catch (Exception e) {
                        Log.d("Fr_Home", "exception = ad_home = " + e.getMessage());
                    }
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d("Fr_Home", "databaseError = " + databaseError.getMessage());
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each change hands its snapshot to a new thread, so the contact lookups and
                // database writes stay off the callback thread.
                new Thread(() -> processSnapshot(dataSnapshot
                )).start();

            }
        }));

    }

    /**
     * Looks the number up again instead of trusting the caller and writes the result to
     * inMyContact under MYFRINDS/<my uid>/<friend id>. It then goes on to checkIfSpecial, so both
     * branches of processSnapshot end there.
     */
    private void updateContactFlag(Friends friend) {
        if (contactChecker.hasContact(friend.getFrindNumber())) {
            Log.d("Fr_Home", "friends exist in contact ==>> " + friend.toString());

            FirebaseDatabase.getInstance().getReference("MYFRINDS").child(currentUser.getUid()).child(friend.getFrindid()).child("inMyContact").setValue(true);
        } else {
            Log.d("Fr_Home", "friends exist in contact ==>> " + friend.toString());

            FirebaseDatabase.getInstance().getReference("MYFRINDS").child(currentUser.getUid()).child(friend.getFrindid()).child("inMyContact").setValue(false);
        }

        checkIfSpecial(friend);
    }


    // Copies the "special" flag both ways: from my saved contacts to the friend's entry,
    // and from the friend's saved contacts to my entry.
    private void checkIfSpecial(Friends friend) {
        // Both reads below use the friend id as a path segment and compare numbers against the
        // friend's number, so a friend with a null or empty id or number is skipped entirely.
        if (friend != null && friend.getFrindid() != null && !friend.getFrindid().isEmpty() && friend.getFrindNumber() != null && !friend.getFrindNumber().isEmpty()) {
            Log.d("Fr_Home", "checkIfSpical = NUMBER = " + friend.getFrindNumber());
            DatabaseReference myContactsRef = FirebaseDatabase.getInstance().getReference("MYCONTACTS");
            // This is a single read of my own contact list. It is not added to listeners and needs
            // no removal.
            myContactsRef.child(currentUser.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                // For each of my contacts that checkCredentials pairs with the friend's number,
                // links the contact to the friend's account and then writes my contact's special
                // value into the friend's entry for me, MYFRINDS/<friend id>/<my uid>. Each match
                // writes on its own, so with two matching contacts the flag ends as the later
                // one's value in key order. One bad contact is skipped by the empty catch without
                // stopping the loop.
                private void matchSpecialByNumber(DataSnapshot contactsSnapshot, Friends friend) {
                    if (contactsSnapshot.exists()) {
                        for (DataSnapshot contactSnapshot : contactsSnapshot.getChildren()) {

                            try {
                                ContactModel contactModel = contactSnapshot.getValue(ContactModel.class);

                                if (contactModel != null && contactModel.getMobileNumber() != null && !contactModel.getMobileNumber().isEmpty()) {

                                    String phone1 = friend.getFrindNumber();

                                    String phone2 = contactModel.getMobileNumber();

                                    if (AppUtils.checkCredentials(phone1, phone2)) {
                                        // Only an empty accountId is filled, so a contact already
                                        // linked to an account keeps its link. inTheApp is set in
                                        // the same update.
                                        if (contactModel.getAccountId() == null || contactModel.getAccountId().isEmpty()) {
                                            Map<String, Object> objectMap = new HashMap<>();
                                            objectMap.put("accountId", friend.getFrindid());
                                            objectMap.put("inTheApp", true);
                                            contactSnapshot.getRef().updateChildren(objectMap);
                                        }
                                        Log.d("Fr_Home", "checkIfSpical = phone1 " + phone1 + "phone1 " + phone2);

                                        FirebaseDatabase.getInstance().getReference("MYFRINDS").child(friend.getFrindid()).child(currentUser.getUid()).child("special").setValue(contactModel.special);


                                    }
                                }
                            } catch (Exception exception) {

                            }

                        }
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }

                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    new Thread(() -> matchSpecialByNumber(snapshot, friend)).start();

                }
            });

            // Second pass: search the friend's saved contacts for the value of
            // currentUser.getPhoneNumber().
            myContactsRef.child(friend.getFrindid()).addListenerForSingleValueEvent(new ValueEventListener() {
                // Mirror of the first pass over the friend's contacts. Here the signed-in user's
                // own number is compared, and the friend's number plays no part. A match links
                // that contact to my uid when it is unlinked, then copies the friend's special
                // value for me into my own entry, MYFRINDS/<my uid>/<friend id>.
                private void matchSpecialByAccount(DataSnapshot contactsSnapshot, Friends friend) {
                    if (contactsSnapshot.exists()) {
                        for (DataSnapshot contactSnapshot : contactsSnapshot.getChildren()) {

                            try {
                                ContactModel contactModel = contactSnapshot.getValue(ContactModel.class);

                                if (contactModel != null && contactModel.getMobileNumber() != null && !contactModel.getMobileNumber().isEmpty()) {


                                    String phone1 = currentUser.getPhoneNumber();
                                    String phone2 = contactModel.getMobileNumber();

                                    if (AppUtils.checkCredentials(phone1, phone2)) {
                                        Log.d("TAGdataSnapshot", "phones are mtaches: " + phone1 + " = " + phone2);


                                        if (contactModel.getAccountId() == null || contactModel.getAccountId().isEmpty()) {
                                            Map<String, Object> objectMap = new HashMap<>();
                                            objectMap.put("accountId", currentUser.getUid());
                                            objectMap.put("inTheApp", true);
                                            contactSnapshot.getRef().updateChildren(objectMap);
                                        }
                                        Log.d("Fr_Home", "checkIfSpical = phone1 " + phone1 + "phone1 " + phone2);

                                        FirebaseDatabase.getInstance().getReference("MYFRINDS").child(currentUser.getUid()).child(friend.getFrindid()).child("special").setValue(contactModel.special);


                                    } else {
                                        Log.d("TAGdataSnapshot", "not mtaches: " + phone1 + " = " + phone2);
                                    }
                                }
                            } catch (Exception exception) {

                            }

                        }
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }

                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    new Thread(() -> matchSpecialByAccount(snapshot, friend)).start();

                }
            });
        }
    }

    /**
     * contains goes through Friends.equals, so whatever equality Friends defines decides whether a
     * freshly deserialized friend counts as already shown.
     */
    private Boolean isInFriendsList(Friends friend) {
        return friendsList.contains(friend);
    }

    private void loadOfflineFriends() {
        ContactLookup contactLookup = new ContactLookup(context);
        // Observed with the fragment, not its view, as the lifecycle owner. Every emission
        // rebuilds friendsList through onFriendsLoaded.
        friendsViewModel.getFriends().observe(this, list -> onFriendsLoaded(contactLookup, list));
    }

    /**
     * A null id builds the first-page query; handleScroll passes the last friend id read so far to
     * ask for the following page.
     */
    private void loadFriendsPage(String id) {
        Log.d("Fr_Home", "getFindsList = nodeId = " + id);
        binding.progressBar.setVisibility(View.VISIBLE);
        ContactLookup contactLookup = new ContactLookup(context);
        // startAt is inclusive, so a follow-up page begins with the entry keyed id, which was
        // already read. Example with pageSize 8 and keys a to p: the first page reads a to h and
        // leaves lastFriendId at h, and the next page reads h to o. There h is read again, and if
        // it was shown it only goes to updateSpecial. The listener is live, so these callbacks run
        // again when those entries change.
        listeners.add((id == null
                ? friendsRef.child(currentUser.getUid()).orderByKey()
                : friendsRef.child(currentUser.getUid()).orderByKey().startAt(id)).limitToFirst(pageSize).addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                binding.progressBar.setVisibility(View.GONE);
                Log.d("Fr_Home", "databaseError = " + databaseError.getMessage());
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                List<Friends> pageFriends = new ArrayList<>();

                for (DataSnapshot friendSnapshot : snapshot.getChildren()) {
                    try {
                        Friends friend = friendSnapshot.getValue(Friends.class);
                        if (friend != null) {
                            lastFriendId = friend.getFrindid();
                            if (!isInFriendsList(friend)) {
                                if (contactLookup.hasContact(friend.getFrindNumber())) {
                                    Log.d("Fr_Home", "is in contact  == " + friend.toString());
                                    // friendsList tracks everything shown, for dedupe and the
                                    // empty view, while pageFriends holds only this page's new
                                    // entries for the adapter.
                                    friendsList.add(friend);
                                    pageFriends.add(friend);
                                }
                            } else {
                                // Entries already shown only refresh their special flag in the
                                // adapter. This covers the repeated first entry of a follow-up
                                // page and any rerun of this listener.
                                adapter.updateSpecial(friend);
                            }
                        }
                    } catch (Exception e) {
                        Log.d("Fr_Home", "exception = ad_home = " + e.getMessage());
                    }
                }
                Log.d("Fr_Home", "getFindsList = ad_home = " + pageFriends.size());
                if (!pageFriends.isEmpty()) {
                    adapter.addFriends(pageFriends);
                }

                // The empty view follows every friend shown so far rather than this page, so a
                // page with nothing new leaves the list visible.
                if (friendsList.size() < 1) {
                    binding.viewNoFriends.setVisibility(View.VISIBLE);
                } else {
                    binding.viewNoFriends.setVisibility(View.GONE);
                }

                binding.progressBar.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Returns false until the hidden-app observer in onCreate has delivered a list. After that,
     * membership follows AppHidden.equals.
     */
    public static Boolean isHiddenApp(AppHidden appHidden) {
        if (hiddenApps != null) {
            Log.d("Fr_Home", "appHidden = " + appHidden.toString() + "is it contains = " + hiddenApps.contains(appHidden));

            return hiddenApps.contains(appHidden);
        }
        return false;
    }

    /**
     * Used by the offline path, which posts it to the UI thread from onFriendsLoaded.
     */
    private void updateEmptyState() {
        if (friendsList.size() < 1) {
            binding.viewNoFriends.setVisibility(View.VISIBLE);
        } else {
            binding.viewNoFriends.setVisibility(View.GONE);
        }
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Rebuilds friendsList from the view model's list, keeping non-null friends whose number is in
     * the contacts, then hands that same list object to the adapter. The list is raw and cast item
     * by item, so a non-Friends element throws ClassCastException here.
     */
    private void onFriendsLoaded(ContactLookup contactLookup, List list) {
        friendsList.clear();
        for (Object item : list) {
            Friends friend = (Friends) item;
            if (friend != null && contactLookup.hasContact(friend.getFrindNumber())) {
                friendsList.add(friend);
            }
        }

        adapter.addFriends(friendsList);
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::updateEmptyState);
        }
    }

    // Loads the next page once the scroll view is scrolled down to its end.
    private void handleScroll(NestedScrollView vCurrentView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Measures the last child, the scrolling content. With no child there is nothing to
        // measure, and no page is requested.
        if (vCurrentView.getChildAt(vCurrentView.getChildCount() - 1) != null) {
            // The bottom is reached when scrollY covers the content height minus the visible
            // height, and only while scrolling down. Example: with content 2000 px tall and a view
            // 800 px tall, a move down from 1150 to 1200 requests a page, but scrolling up at 1200
            // does not. Each such event requests a page from the current lastFriendId.
            if (scrollY >= (vCurrentView.getChildAt(vCurrentView.getChildCount() - 1).getMeasuredHeight() - vCurrentView.getMeasuredHeight()) && scrollY > oldScrollY) {
                loadFriendsPage(lastFriendId);

            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        friendsViewModel = ViewModelProviders.of(this).get(FriendsViewModel.class);

        // Scrolling is left to the surrounding NestedScrollView, whose scroll listener drives the
        // paging.
        binding.recyclerView.setNestedScrollingEnabled(false);
        try {

            binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        } catch (Exception ex) {
            Log.d("Fr_Home", "exception = " + ex.getMessage());

        }
        adapter = new FriendAppsAdapter(context);

        binding.recyclerView.setItemViewCacheSize(20);
        binding.recyclerView.setAdapter(adapter);
        binding.tvStatus.setText(Html.fromHtml(context.getResources().getString(R.string.appFooter)));
        //load data
        if (NetworkUtil.isConnected2(context)) {
            // Online: download friends then show data
            if (friendsList.size() > 0) {
                // The new adapter gets the friends read for an earlier view of this instance
                // instead of fetching the first page again.
                adapter.addFriends(friendsList);
            } else {
                loadFriendsPage(null);
            }
            binding.scrollView.setOnScrollChangeListener(
                    (NestedScrollView.OnScrollChangeListener) (vCurrentView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        handleScroll(vCurrentView, scrollX, scrollY, oldScrollX, oldScrollY);
                    });
            // Runs on both the fresh and the recreated-view paths, registering a new whole-node
            // listener each time.
            new Thread(() -> checkFriends()).start();
        } else {
            // Offline: skip downloads and show the friends held by the view model
            loadOfflineFriends();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listeners keep the friends up to date while the list shows them.
        listeners.forEach(friendsRef.child(currentUser.getUid())::removeEventListener);
        // Cleared so that a later onViewCreated starts with only its own listeners.
        listeners.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onCreate, which runs after onAttach, builds contactChecker from it.
        // The view setup also uses it for the adapter and the layout manager.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        friendsRef = FirebaseDatabase.getInstance().getReference("MYFRINDS");
        auth = FirebaseAuth.getInstance();
        currentUser = auth.getCurrentUser();
        contactChecker = new ContactLookup(context);
        hiddenViewModel = ViewModelProviders.of(this).get(AppHiddenViewModel.class);

        hiddenViewModel.getHiddenApps().observe(this, appHiddens -> {
            hiddenApps = appHiddens;
            Log.d("Fr_Home", "getAllItems " + hiddenApps.toString());

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created here and used by onViewCreated and by every callback that touches views.
        binding = HomeFragmentBinding.inflate(inflater, container, false);
        // Hands the fragment itself to the layout as its viewModel variable.
        binding.setViewModel(this);
        return binding.getRoot();
    }
}
