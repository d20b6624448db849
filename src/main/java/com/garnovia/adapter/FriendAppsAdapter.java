/*
 * Lists friends and, in each row, up to eight of that friend's shared apps in a nested
 * FriendsAdapter. Binding a row starts threads that load the apps live from the MYAPPS Firebase
 * node for that friend's id when online, or from JSON in the local FriendAppListRepository
 * otherwise. When online, a separate path reads the same node and stores the filtered list back
 * into the repository for later offline loads. Every path shows an app only if its type is 0, or 2
 * when the friend is special. Loaders compare the row's view tag with their friend and drop
 * results for recycled rows. Friends arrive in pages through addFriends, deduplicated by equals.
 */
package com.garnovia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.DetailsActivity;
import com.garnovia.adapter.viewholder.FriendsViewHolder;
import com.garnovia.binding.HomeItemBinding;
import com.garnovia.fragments.FriendsFragment;
import com.garnovia.model.AppHidden;
import com.garnovia.model.FriendAppList;
import com.garnovia.model.Friends;
import com.garnovia.model.PInfo;
import com.garnovia.repository.FriendAppListRepository;
import com.garnovia.utility.NetworkUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendAppsAdapter extends RecyclerView.Adapter<FriendsViewHolder> {

    private Context context;
    /**
     * Grown only by appendFriends, which skips friends already present according to equals.
     * updateSpecial changes entries in place.
     */
    private ArrayList<Friends> friends;
    /**
     * Holds only the most recently inflated row binding; each FriendsViewHolder keeps its own
     * binding.
     */
    private HomeItemBinding binding;
    private FriendAppListRepository repository;
    /**
     * Points at the MYAPPS node, whose children are keyed by friend id in loadAppsFromFirebase and
     * syncAppsFromFirebase.
     */
    private DatabaseReference database;


    public FriendAppsAdapter(Context context) {
        this.context = context;
        friends = new ArrayList<>();
        database = FirebaseDatabase.getInstance().getReference("MYAPPS");
    }

    private void loadAppsFromServer(FriendsViewHolder holder, Friends pickedFriend) {
        // fetchAppList blocks on the repository, so it runs on a new thread. onNext is observed on
        // the main thread, so the holder's views can be changed directly there.
        Observable.fromCallable(() -> fetchAppList(pickedFriend))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FriendAppList>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Ad_Home", "Throwable: " + e.getMessage());
                    }

                    @Override
                    public void onNext(FriendAppList value) {
                        // A recycled row now showing another friend drops this late list.
                        if (holder.itemView.getTag() != pickedFriend) return;
                        Gson gson = new GsonBuilder().create();
                        Type collectionType = new TypeToken<List<PInfo>>() {
                        }.getType();
                        // Decodes the JSON array kept in FriendAppList.appList, the same form that
                        // uploadAppList writes.
                        ArrayList<PInfo> pInfoList = gson.fromJson(value.getAppList(), collectionType);
                        holder.sharedApps.clear();
                        for (PInfo pInfo : pInfoList) {
                            Log.d("Ad_Home", "PINFO: " + pInfo.toString());
                            // Adding stops at 8 but the loop goes on. The count given to the
                            // nested adapter below is the size of the whole stored list: for
                            // example, 20 stored apps with 8 shown give a 'more' label of 13+.
                            if (holder.sharedApps.size() < 8) {
                                if (pickedFriend.isSpecial() && pInfo.getType() == 2) {
                                    Log.d("Ad_Home", "friend is special + " + pickedFriend.isSpecial() + "type = " + pInfo.getType() + "\n pInfo= " + pInfo.toString());

                                    holder.sharedApps.add(pInfo);
                                } else if (pInfo.getType() == 0)
                                    holder.sharedApps.add(pInfo);
                            }
                        }

                        if (holder.sharedApps.size() > 0) {
                            holder.binding.recyclerView.setVisibility(View.VISIBLE);
                            holder.binding.tvName.setVisibility(View.VISIBLE);
                        } else {
                            holder.binding.recyclerView.setVisibility(View.GONE);
                            holder.binding.tvName.setVisibility(View.GONE);
                        }

                        holder.adapter.setApps(holder.sharedApps);
                        holder.adapter.setCount(pInfoList.size());
                        holder.adapter.setSelectedFriend(pickedFriend);
                        ((Activity) context).runOnUiThread(holder.adapter::notifyDataSetChanged);
                    }

                });
    }


    /**
     * addValueEventListener stays registered, so onDataChange runs for the current value and again
     * for every later change to the friend's node. pInfos is created once per registration and
     * reused across those calls.
     */
    private void loadAppsFromFirebase(FriendsViewHolder holder, Friends pickedFriend) {
        ArrayList<PInfo> pInfos = new ArrayList<>();
        database.child(pickedFriend.getFrindid())
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError error) {
                    }

                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // A change for a friend this recycled row no longer shows is dropped.
                        if (holder.itemView.getTag() != pickedFriend) return;
                        // Each data change clears both lists and refills them here on the main
                        // thread, so two changes or binds never fill them at once.
                        pInfos.clear();
                        holder.sharedApps.clear();
                        collectApps(snapshot, pInfos, pickedFriend, holder);

                    }
                });
    }

    /**
     * Builds two lists from one snapshot. pInfos holds every visible app without duplicates (by
     * equals) and is used only for the count; holder.sharedApps holds the first 8 visible apps,
     * which the nested adapter shows. Each app added to pInfos also gets its hidden flag from
     * FriendsFragment.isHiddenApp for this friend.
     */
    private void collectApps(DataSnapshot snapshot, ArrayList<PInfo> pInfos, Friends pickedFriend, FriendsViewHolder holder) {
        for (DataSnapshot child : snapshot.getChildren()) {
            PInfo pInfo = null;
            try {
                // A child that cannot be mapped to PInfo is skipped by the empty catch, so one bad
                // entry does not stop the remaining children.
                pInfo = child.getValue(PInfo.class);
                if (pInfo != null && !pInfos.contains(pInfo)) {
                    if (pickedFriend.isSpecial() && pInfo.getType() == 2) {
                        pInfo.setAppHidden(FriendsFragment.isHiddenApp(new AppHidden(pInfo.pname, pickedFriend.getFrindid())));
                        pInfos.add(pInfo);
                    } else if (pInfo.getType() == 0) {
                        pInfo.setAppHidden(FriendsFragment.isHiddenApp(new AppHidden(pInfo.pname, pickedFriend.getFrindid())));
                        pInfos.add(pInfo);
                    }
                }

                if (!holder.sharedApps.contains(pInfo) && holder.sharedApps.size() < 8 && pInfo != null) {

                    if (pickedFriend.isSpecial() && pInfo.getType() == 2) {
                        holder.sharedApps.add(pInfo);
                    } else if (pInfo.getType() == 0) {
                        holder.sharedApps.add(pInfo);
                    }

                }
            } catch (Exception e) {
            }
        }

        // Hidden apps go to the end of the list
        Collections.sort(pInfos, (pInfo1, pInfo2) -> Boolean.compare(pInfo1.isAppHidden(), pInfo2.isAppHidden()));
        // Collections.sort is stable, so apps that are not hidden keep their snapshot order.
        // sharedApps was already capped at 8 before sorting, so hidden apps among those 8 move to
        // the end rather than being replaced by later apps.
        Collections.sort(holder.sharedApps, (pInfo1, pInfo2) -> Boolean.compare(pInfo1.isAppHidden(), pInfo2.isAppHidden()));
        holder.adapter.setApps(holder.sharedApps);
        // The count is the full number of visible apps, for example 12, while at most 8 are shown,
        // so FriendsAdapter labels its 'more' item ' 5+'.
        holder.adapter.setCount(pInfos.size());
        holder.adapter.setSelectedFriend(pickedFriend);
        ((Activity) context).runOnUiThread(() -> {
            // When the friend shares no visible app, both the app strip and its title are removed
            // from the row.
            if (holder.sharedApps.size() > 0) {
                holder.binding.recyclerView.setVisibility(View.VISIBLE);
                holder.binding.tvName.setVisibility(View.VISIBLE);
            } else {
                holder.binding.recyclerView.setVisibility(View.GONE);
                holder.binding.tvName.setVisibility(View.GONE);
            }

            holder.adapter.notifyDataSetChanged();
        });
    }

    private void loadAppsFromFirebaseAsync(FriendsViewHolder holder, Friends pickedFriend) {
        loadAppsFromFirebase(holder, pickedFriend);
    }

    private void loadAppsFromServerAsync(FriendsViewHolder holder, Friends pickedFriend) {
        loadAppsFromServer(holder, pickedFriend);
    }

    // Read from Firebase when connected, otherwise from the repository
    private void loadApps(FriendsViewHolder holder, Friends pickedFriend) {
        // The connectivity check and this thread start run on a worker thread from
        // onBindViewHolder. The results come back on the main thread through the Rx observer or
        // the Firebase listener.
        Thread thread = NetworkUtil.isConnected2(context) ? new Thread(() -> loadAppsFromFirebaseAsync(holder, pickedFriend)) : new Thread(() -> loadAppsFromServerAsync(holder, pickedFriend));
        thread.start();
    }

    private void syncAppsInBackground(Friends pickedFriend) {
        syncAppsFromFirebase(pickedFriend);
    }

    /**
     * Offline, this does nothing and the repository keeps whatever it last stored.
     */
    private void syncAppsIfOnline(Friends pickedFriend) {
        if (NetworkUtil.isConnected2(context)) {
            new Thread(() -> syncAppsInBackground(pickedFriend)).start();
        }
    }

    /**
     * The extras carry page 1 and the friend's special flag, number, name and id to
     * DetailsActivity.
     */
    private void startDetailsActivity(Friends pickedFriend) {
        try {
            Intent intent = new Intent(context, DetailsActivity.class);
            intent.putExtra("page", 1);
            // Details activity start
            intent.putExtra("isSpecial", pickedFriend.isSpecial());
            intent.putExtra("frindnumber", pickedFriend.getFrindNumber());
            intent.putExtra("friendName", pickedFriend.getFriendName());
            intent.putExtra("frindid", pickedFriend.getFrindid());

            context.startActivity(intent);
        } catch (NullPointerException e) {
        }
    }

    private void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Both a tap on the friend's card and a tap in the nested app strip end here, and the activity
     * is started from a new thread.
     */
    private void openFriendDetails(Friends pickedFriend) {
        Log.d("Ad_Home", "IS Special = " + pickedFriend.isSpecial());
        new Thread(() -> startDetailsActivity(pickedFriend)).start();
    }

    /**
     * Serialises the filtered list to a JSON array string and stores it keyed by friend id;
     * loadAppsFromServer decodes that string. Any exception here is dropped.
     */
    private void uploadAppList(ArrayList<PInfo> appList, Friends pickedFriend) {
        try {
            Gson gson = new GsonBuilder().create();
            String pInfoJson = gson.toJsonTree(appList).getAsJsonArray().toString();
            FriendAppList myFriendAppList = new FriendAppList();
            myFriendAppList.setAppList(pInfoJson);
            myFriendAppList.setFriendId(pickedFriend.getFrindid());
            repository.insertFriendAppListAsync(myFriendAppList);
        } catch (Exception e) {
        }
    }

    // Stores the friend's visible apps from Firebase in the repository
    private void syncAppsFromFirebase(Friends pickedFriend) {
        // Like loadAppsFromFirebase, this listener stays registered, so each later change to the
        // node is written to the repository again. appList is created once and reused for those
        // writes.
        ArrayList<PInfo> appList = new ArrayList<>();
        database.child(pickedFriend.getFrindid())
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError error) {
                    }

                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Parsing and storing move off the main thread, where Firebase delivers
                        // the snapshot.
                        new Thread(() -> collectAppList(appList, snapshot, pickedFriend)).start();
                    }
                });
    }

    private void collectAppList(ArrayList<PInfo> appList, DataSnapshot snapshot, Friends pickedFriend) {
        // Cleared first so that each snapshot stores only its own apps.
        appList.clear();
        for (DataSnapshot child : snapshot.getChildren()) {
            try {
                PInfo pInfo = child.getValue(PInfo.class);
                if (pInfo != null) {
                    // Uses the same visibility rule as the row: type 0 always, type 2 only for a
                    // special friend. Unlike collectApps, there is no cap of 8 and no duplicate
                    // check.
                    if (pickedFriend.isSpecial() && pInfo.getType() == 2) {
                        appList.add(pInfo);
                    } else if (pInfo.getType() == 0) {
                        appList.add(pInfo);
                    }
                }
            } catch (Exception e) {
            }

        }
        uploadAppList(appList, pickedFriend);
    }

    private Boolean isFriendAdded(Friends friend) {
        return this.friends.contains(friend);
    }

    /**
     * Returns the id of the last appended friend; the list must not be empty.
     */
    public String getLastFriendId() {
        return friends.get(friends.size() - 1).getFrindid();
    }

    @Override
    public void onBindViewHolder(FriendsViewHolder holder, int position) {

        Friends pickedFriend = this.friends.get(position);
        if (pickedFriend != null) {
            try {
                holder.bind(pickedFriend);
                // repository is a field that is replaced on every bind. Both fetchAppList and
                // uploadAppList use whichever instance was set last.
                repository = new FriendAppListRepository(context);
                holder.binding.cardProfile.setOnClickListener(v -> {
                    onFriendClick(pickedFriend, v);
                });
                holder.adapter.setClickListener((pos, v) -> {
                    onAppsMoreClick(pickedFriend, pos, v);
                });
                // Loading and syncing each get their own thread, and those threads start further
                // ones; all view changes are posted back to the main thread.
                new Thread(() -> loadApps(holder, pickedFriend)).start();
                new Thread(() -> syncAppsIfOnline(pickedFriend)).start();
            } catch (Exception e) {
                Log.d("Ad_Home", "exception = " + e.getMessage());
            }

        }
    }

    private void onAppsMoreClick(Friends pickedFriend, int pos, View v) {
        openFriendDetails(pickedFriend);
    }

    private void onFriendClick(Friends friend, View view) {
        openFriendDetails(friend);
    }

    private void onPageInserted(int size, List<Friends> newFriends) {
        // Only the friends actually appended count, not those of the page already listed.
        notifyItemRangeInserted(size, friends.size() - size);
    }

    private void appendFriends(List<Friends> newFriends) {
        // The size is taken before appending, so the inserted range starts at the old end. For
        // example, 10 friends plus 5 new ones reports positions 10–14; with 2 of the 5 already
        // listed, positions 10–12.
        int size = friends.size();
        for (Friends friend : newFriends) {
            if (!isFriendAdded(friend)) {
                friends.add(friend);
            }
        }

        ((Activity) context).runOnUiThread(() -> onPageInserted(size, newFriends));

    }

    public void addFriends(List<Friends> newFriends) {
        try {
            // Appending and the insert notification run on the UI thread, which reads the list
            // while laying out rows.
            ((Activity) context).runOnUiThread(() -> appendFriends(newFriends));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public FriendsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = HomeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FriendsViewHolder(binding, context);
    }

    /**
     * Matches by equals, copies only the special flag onto the listed friend and stops at the
     * first match. It then redraws just that row, whose rebind reloads the apps under the new
     * type-2 rule.
     */
    public void updateSpecial(Friends changedFriend) {
        try {

            for (int i = 0; i < friends.size(); i++) {

                Friends friend = friends.get(i);
                if (friend != null && friend.equals(changedFriend)) {
                    friends.get(i).setSpecial(changedFriend.special);
                    if (context != null) {
                        int finalI = i;
                        ((Activity) context).runOnUiThread(() -> refreshItem(finalI));
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A blocking repository read, called through fromCallable on the Rx worker thread.
     */
    private FriendAppList fetchAppList(Friends pickedFriend) {
        return repository.findFriendAppList(pickedFriend.getFrindid());
    }
}
