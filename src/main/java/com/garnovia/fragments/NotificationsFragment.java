/*
 * Lists the signed-in user's notifications from the NOTIFICATION node, keeping only those whose
 * getMyNumber value is in the device contacts. Online, onViewCreated re-adds any notifications
 * kept from an earlier view and then registers one live listener through loadNotifications. That
 * listener refills the notifications field from each snapshot and passes the matches to the
 * adapter, and onDestroyView detaches it. Offline, the fragment observes DataViewModel and
 * replaces the adapter's items with each delivery. Both paths then set the empty view on the UI
 * thread.
 */
package com.garnovia.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnovia.R;
import com.garnovia.adapter.NotificationAdapter;
import com.garnovia.binding.FrNotificationBinding;
import com.garnovia.model.Data;
import com.garnovia.repository.DataViewModel;
import com.garnovia.utility.ContactLookup;
import com.garnovia.utility.NetworkUtil;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFragment extends Fragment {

    private Context context;
    private FrNotificationBinding binding;
    private DatabaseReference notificationsRef;
    private FirebaseAuth auth;
    private FirebaseUser currentUser;
    private NotificationAdapter adapter;
    /**
     * Holds the contact-filtered notifications of the last snapshot. As a field it outlives the
     * view and is reused in onViewCreated.
     */
    private List<Data> notifications = new ArrayList<>();
    private DataViewModel notificationsViewModel;
    /**
     * Kept so that onDestroyView can detach it. It stays null on the offline path.
     */
    private ValueEventListener notificationsListener;

    private void observeOfflineNotifications() {
        // Observed with the fragment as the lifecycle owner, so each delivery goes to
        // onNotificationsLoaded while the fragment is active.
        notificationsViewModel.getData().observe(this, list -> onNotificationsLoaded(list));
    }

    /**
     * nodeId is only logged. The listener always covers the user's whole node, and every change
     * anywhere under it reruns onDataChange.
     */
    private void loadNotifications(String nodeId) {
        binding.prLoading.setVisibility(View.VISIBLE);
        Log.d("Fr_Notification", "getNotifications = " + nodeId);
        notificationsListener = notificationsRef.child(currentUser.getUid()).addValueEventListener(new ValueEventListener() {
            // Runs on the UI thread and judges emptiness by the last snapshot's notifications.
            private void refreshEmptyState() {
                if (notifications.size() > 0) {
                    binding.layoutNoNotification.setVisibility(View.GONE);
                } else {
                    binding.layoutNoNotification.setVisibility(View.VISIBLE);
                }
                binding.prLoading.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                binding.prLoading.setVisibility(View.GONE);
                Log.d("Fr_Notification", "databaseError = " + databaseError.getMessage());
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each snapshot holds the whole node, so notifications is refilled from it, while
                // notificationList holds this snapshot's matches for the adapter.
                List<Data> notificationList = new ArrayList<>();
                notifications.clear();

                Log.d("Fr_Notification", "dataSnapshot  == " + snapshot.getChildrenCount());

                for (DataSnapshot notificationSnapshot : snapshot.getChildren()) {
                    Data message = notificationSnapshot.getValue(Data.class);
                    if (message != null) {
                        // Only non-null messages whose sender number is in the contacts are kept;
                        // the others are logged and dropped. A new ContactLookup is built for each
                        // message of each snapshot.
                        if (new ContactLookup(context).hasContact(message.getMyNumber())) {
                            notifications.add(message);
                            Log.d("Fr_Notification", "is in contact  == " + message.getId());
                            notificationList.add(message);
                        } else {
                            Log.d("Fr_Notification", "getNotifications Contact not Exists" + message.getMyNumber());
                        }
                    }
                }

                adapter.addItems(notificationList);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(this::refreshEmptyState);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Rebinds every row each time the fragment resumes. adapter is null only before the
            // first onViewCreated.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Used by the offline path on the UI thread. Besides setting the empty view, it asks the
     * adapter to rebind all rows.
     */
    private void updateEmptyView(List list) {
        if (list.size() > 0) {
            binding.layoutNoNotification.setVisibility(View.GONE);
        } else {
            binding.layoutNoNotification.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Swaps the delivered list into the adapter, then posts the empty-view update and the adapter
     * refresh to the UI thread.
     */
    private void onNotificationsLoaded(List list) {
        adapter.replaceItems(list);
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> updateEmptyView(list));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notificationsViewModel =
                ViewModelProviders.of(this).get(DataViewModel.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Together with stackFromEnd, this lists the adapter's items from last to first, starting
        // at the top.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        binding.appList.setLayoutManager(layoutManager);
        adapter = new NotificationAdapter(context);

        binding.appList.setItemViewCacheSize(50);
        binding.appList.setAdapter(adapter);
        binding.copyRight.setText(Html.fromHtml(context.getResources().getString(R.string.appFooter)));

        if (NetworkUtil.isConnected2(context)) {
            // Online: show the notifications read before, then listen for the current ones
            if (notifications.size() > 0) {
                // These are the previous snapshot's matches. They stay on screen until the new
                // listener delivers its first snapshot.
                adapter.addItems(notifications);
            }
            loadNotifications(null);
        } else {
            // Offline: skip downloads and show the notifications held by the view model
            observeOfflineNotifications();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is null when the view was built offline, so there is nothing to detach.
        if (notificationsListener != null) {
            notificationsRef.child(currentUser.getUid()).removeEventListener(notificationsListener);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        auth = FirebaseAuth.getInstance();
        currentUser = auth.getCurrentUser();
        // Set once per fragment instance, before any view exists, so that every later view reuses
        // the same reference for the listener and for its removal.
        notificationsRef = FirebaseDatabase.getInstance().getReference("NOTIFICATION");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FrNotificationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
