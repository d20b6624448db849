/*
 * Shows a friend's profile screen: the friend's phone number, their contact name and photo looked
 * up on a background thread, and a list of the friend's apps. With a connection, it reads the
 * friend record from the realtime database to learn whether the friend is special. It then listens
 * to the friend's app entries, rebuilds the list and caches it as JSON in a local repository.
 * Offline, it reads the special flag and that cached JSON back instead. Both paths keep type 0
 * apps, add type 2 apps only for special friends, and mark each app hidden by checking it against
 * the hidden-app list observed from a view model.
 */
package com.garnovia.details;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.garnovia.R;
import com.garnovia.adapter.AppBrowseAdapter;
import com.garnovia.billing.BillingManager;
import com.garnovia.billing.BillingPurchase;
import com.garnovia.billing.PurchasesListener;
import com.garnovia.binding.FrProfileViewBinding;
import com.garnovia.database.AppPrefManager;
import com.garnovia.model.AppHidden;
import com.garnovia.model.FriendAppList;
import com.garnovia.model.Friends;
import com.garnovia.model.PInfo;
import com.garnovia.repository.AppHiddenViewModel;
import com.garnovia.repository.FriendAppListRepository;
import com.garnovia.repository.FriendsRepository;
import com.garnovia.utility.ContactLookup;
import com.garnovia.utility.NetworkUtil;
import com.bumptech.glide.Glide;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class FriendProfileFragment extends Fragment {

    /**
     * Stored in onAttach, which runs before onCreate and onViewCreated, where it is used for the
     * repositories, the adapter, resources and contact lookup.
     */
    private Context context;

    private FrProfileViewBinding binding;
    private AppHiddenViewModel mViewModel;
    /**
     * Replaced as a whole by the view model observer; it starts empty, so apps filtered before the
     * first emission are all marked as not hidden.
     */
    private List<AppHidden> hiddenApps = new ArrayList<>();
    private DatabaseReference friendsRef;
    private DatabaseReference appsRef;
    private FirebaseUser currentUser;

    private AppBrowseAdapter adapter;
    /**
     * The list the adapter is built with; every load clears and refills this same instance and
     * then notifies the adapter, rather than assigning a new list.
     */
    private ArrayList<PInfo> appList = new ArrayList<>();
    private FriendsRepository friendsRepository;
    private FriendAppListRepository appRepository;
    /**
     * Controls whether type 2 apps are listed; it stays false unless a friend record sets it, so
     * it must be settled before the apps are filtered.
     */
    private boolean special = false;
    private String friendId;
    private String friendNumber;
    private BillingManager billingManager;

    /**
     * For each purchase with the premium_account sku, the premium flag is set only when the
     * account is not already premium or on a free trial, so repeated callbacks leave an existing
     * status alone.
     */
    private final PurchasesListener purchaseListener =
            (purchases, products) -> {

                for (Object purchase : purchases) {
                    BillingPurchase mItem = (BillingPurchase) purchase;
                    if (mItem.getSku().equals("premium_account") && !AppPrefManager.isPremiumOrFreeTrail()) {
                        AppPrefManager.setPremiumAccount(Boolean.TRUE);

                    }
                }
            };


    /**
     * Offline path: reads the cached JSON for friendId on a new thread, then filters and shows it
     * on the main thread.
     */
    private void loadFriendApps() {

        appList.clear();
        Observable.fromCallable(() -> fetchFriendAppList())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FriendAppList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FriendAppList friendAppList) {

                        // The TypeToken keeps the generic element type, so Gson builds PInfo
                        // objects rather than maps; the JSON must have the shape loadAppsOnline
                        // writes.
                        Type type = new TypeToken<List<PInfo>>() {
                        }.getType();
                        Gson gson = new GsonBuilder().create();
                        ArrayList<PInfo> source = gson.fromJson(friendAppList.getAppList(), type);

                        // Same filter as the online path: type 2 only for special friends, type 0
                        // always, any other type dropped. For example, with special false, entries
                        // of types 0, 2 and 1 leave only the type 0 entry.
                        for (PInfo pInfo : source) {

                            Log.d("Fr_ViewProfile", "specialis = " + special + pInfo.getType());
                            if (special && pInfo.getType() == 2) {
                                //check app is hidden or not
                                Log.d("Fr_ViewProfile", "\n friend is special = " + special + " type = " + pInfo.getType() + " pInfo= " + pInfo.toString());
                                pInfo.setAppHidden(isAppHidden(new AppHidden(pInfo.pname, friendId)));
                                appList.add(pInfo);
                            } else if (pInfo.getType() == 0) {

                                //check app is hidden or not
                                pInfo.setAppHidden(isAppHidden(new AppHidden(pInfo.pname, friendId)));
                                appList.add(pInfo);
                            }
                        }

                        // Posting to the list view queues the refresh behind any pending layout
                        // pass of the RecyclerView.
                        binding.appListView.post(() -> showAppList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // fromCallable reports a null result as an error, so a friend with no
                        // cached list ends up here; appList was already cleared, so the empty view
                        // is shown.
                        Log.d("Fr_ViewProfile", "Throwable: " + e.getMessage());
                        showAppList();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows either the app list or the empty view and refreshes the adapter.
     */
    private void showAppList() {
        // The share footer is shown only when at least one app is listed; otherwise the no-apps
        // layout takes its place.
        if (appList.size() > 0) {
            binding.layoutNoApps.setVisibility(View.GONE);
            binding.appShare.setVisibility(View.VISIBLE);
        } else {
            binding.layoutNoApps.setVisibility(View.VISIBLE);
            binding.appShare.setVisibility(View.GONE);
        }
        Log.d("Fr_ViewProfile", "notifyDataSetChanged()arrayList size == " + appList.size());
        adapter.notifyDataSetChanged();
    }

    private Boolean isAppHidden(AppHidden appHidden) {

        Log.d("Fr_ViewProfile", "appHidden = " + appHidden.toString() + "is it contains = " + hiddenApps.contains(appHidden));
        // Uses List.contains, so a match depends on AppHidden.equals for the package name and
        // friend id pairing built by the callers.
        return hiddenApps.contains(appHidden);
    }

    private FriendAppList fetchFriendAppList() {
        return appRepository.findFriendAppList(friendId);
    }

    /**
     * Only swaps the reference; hidden flags already set on listed apps change only when the list
     * is next built by one of the load paths.
     */
    private void onHiddenAppsChanged(List list) {
        this.hiddenApps = list;
        Log.d("Fr_ViewProfile", "getAllItems " + hiddenApps.toString());
    }

    /**
     * Invoked when the user clicks the back button.
     */
    private void onBackClicked(View view) {

        // getActivity returns null once the fragment is detached, so a late click does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * This method shows profile image and name of friend.
     *
     * @param contactPhoto contact profile image.
     * @param contactName  contact name.
     */
    private void showProfile(Bitmap contactPhoto, String contactName) {
        Glide.with(context)
                .load(contactPhoto)
                .placeholder(context.getResources().getDrawable(R.drawable.ic_no_profile))
                .into(binding.ivProfile);
        binding.txName.setText(contactName);
    }


    /**
     * This Method loads the profile image and name for the friend's phone number from the contacts and shows them.
     *
     * @param contactLookup for get friend name and image.
     */
    private void loadProfileImage(ContactLookup contactLookup) {
        // Runs on a worker thread so contact queries stay off the main thread; nothing is shown
        // when the number is not a saved contact. The UI update goes through runOnUiThread, which
        // needs context to be an Activity.
        if (contactLookup.hasContact(friendNumber)) {
            Bitmap contactPhoto = contactLookup.getContactPhoto(friendNumber);
            String contactName = contactLookup.getContactName(friendNumber);
            ((Activity) context).runOnUiThread(() -> showProfile(contactPhoto, contactName));
        }
    }

    /**
     * Check Friend is special friend or not in online mode.
     *
     * @param friendId the Id of friend's.
     */
    private void checkSpecialOnline(String friendId) {

        // The listener stays registered, so each change to the friend record updates special and
        // reloads the apps. The apps are also loaded when the record is missing, with special left
        // as it was.
        friendsRef.child(currentUser.getUid())
                .child(friendId)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        Friends userFriend = dataSnapshot.getValue(Friends.class);
                        if (userFriend != null) {
                            special = userFriend.isSpecial();
                        }

                        loadAppsOnline();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
    }

    /**
     * Check Friend is special friend or not in local mode.
     *
     * @param friendId the Id of friend's.
     */
    private void checkSpecialLocal(String friendId) {
        try {
            // A blocking lookup, so special is settled before onViewCreated goes on to
            // loadFriendApps.
            Friends userFriend = friendsRepository.findFriendBlocking(friendId);

            // Here special can only become true; a missing record, or an exception that is just
            // logged, leaves it false.
            if (userFriend != null && userFriend.isSpecial()) {

                special = userFriend.isSpecial();

            }
        } catch (ExecutionException | InterruptedException e) {
            Log.d("Fr_ViewProfile", "OOPS" + e);
        }
    }

    /**
     * Creates new instance of FriendProfileFragment.
     *
     * @param friendName    name of the friend.
     * @param friendId      id of the friend.
     * @param friendNumber  phone number of the friend.
     * @param isSpecial     whether the friend is special.
     * @return instance of FriendProfileFragment.
     */
    public static Fragment newInstance(String friendName, String friendId, String friendNumber, boolean isSpecial) {
        // These keys must match those read in onCreate.
        Fragment fragment = new FriendProfileFragment();
        Bundle args = new Bundle();
        args.putString("frindid", friendId);
        args.putString("frindnumber", friendNumber);
        args.putString("friendname", friendName);
        args.putBoolean("isSpecial", isSpecial);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Download Friend Apps List from firebase.
     */
    private void loadAppsOnline() {

        // Collects the same filtered apps as appList for the offline cache, kept apart so that
        // serialising it does not depend on the adapter's list.
        ArrayList<PInfo> appsToCache = new ArrayList<>();

        appsRef.child(friendId)
                .addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }

                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        // Clearing both lists makes every snapshot a full replacement rather than
                        // an append, so repeated callbacks do not duplicate rows.
                        appsToCache.clear();
                        appList.clear();
                        for (DataSnapshot postSnapshot : snapshot.getChildren()) {

                            PInfo pInfo = postSnapshot.getValue(PInfo.class);
                            if (pInfo != null) {
                                if (special && pInfo.getType() == 2) {
                                    Log.d("Fr_ViewProfile", " friend is special = " + special + " type = " + pInfo.getType() + " pInfo= " + pInfo.toString());
                                    pInfo.setAppHidden(isAppHidden(new AppHidden(pInfo.pname, friendId)));
                                    appsToCache.add(pInfo);
                                    appList.add(pInfo);
                                } else if (pInfo.getType() == 0) {

                                    pInfo.setAppHidden(isAppHidden(new AppHidden(pInfo.pname, friendId)));
                                    appsToCache.add(pInfo);
                                    appList.add(pInfo);
                                }
                            }
                        }
                        // The database delivers callbacks on the main thread, so the views can be
                        // changed here directly.
                        if (appList.size() > 0) {
                            binding.layoutNoApps.setVisibility(View.GONE);
                            binding.appShare.setVisibility(View.VISIBLE);
                        } else {
                            binding.layoutNoApps.setVisibility(View.VISIBLE);
                            binding.appShare.setVisibility(View.GONE);
                        }
                        binding.appListView.post(() -> refreshAdapter());
                        Gson gson = new GsonBuilder().create();
                        // Written as a JSON array string, the shape that loadFriendApps reads back
                        // with its TypeToken.
                        String jsonArray = gson.toJsonTree(appsToCache).getAsJsonArray().toString();

                        FriendAppList friendAppList = new FriendAppList();

                        friendAppList.setAppList(jsonArray);
                        friendAppList.setFriendId(friendId);

                        //Store friendAppList for offline use.
                        appRepository.insertFriendAppListAsync(friendAppList);
                    }

                    private void refreshAdapter() {
                        Log.d("Fr_ViewProfile", "notifyDataSetChanged()");
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists by now because onViewCreated runs before onResume; this redraws rows
        // with any state that changed while the screen was away.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolBar.setTitle(null);
        binding.toolBar.setNavigationIcon(R.drawable.ic_back);
        binding.toolBar.setNavigationOnClickListener(view1 -> onBackClicked(view1));

        binding.txPhoneNumber.setText(friendNumber);

        binding.appListView.setNestedScrollingEnabled(false);
        binding.appListView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built with appList, which the load paths later refill.
        adapter = new AppBrowseAdapter(context, appList);

        // Stable ids together with change animations turned off keep notifyDataSetChanged from
        // cross-fading every row on each refresh.
        adapter.setHasStableIds(true);
        binding.appListView.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = binding.appListView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Keeps up to 50 off-screen rows bound.
        binding.appListView.setItemViewCacheSize(50);
        binding.appListView.setAdapter(adapter);
        Log.d("Fr_ViewProfile", "idFriend " + friendId);

        binding.appShare.setText(Html.fromHtml(context.getResources().getString(R.string.appFooter)));

        // Check internet connectivity.
        if (NetworkUtil.isConnected2(context)) {
            checkSpecialOnline(friendId);

        } else {

            // The local check runs first and synchronously, so loadFriendApps filters with the
            // stored special flag.
            checkSpecialLocal(friendId);
            loadFriendApps();

        }

        // Built on the main thread and then handed to the worker thread below.
        ContactLookup contactLookup = new ContactLookup(context);

        //Load friend profile image and name on background thread.
        new Thread(() -> loadProfileImage(contactLookup)).start();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get data from arguments
        Bundle args = getArguments();
        // Without arguments, friendId and friendNumber stay null.
        if (args != null) {
            friendId = args.getString("frindid");
            friendNumber = args.getString("frindnumber");

        }

        mViewModel = ViewModelProviders.of(this).get(AppHiddenViewModel.class);
        // The observer is bound to the fragment's lifecycle and feeds hiddenApps before or during
        // the app loads.
        mViewModel.getHiddenApps().observe(this, this::onHiddenAppsChanged);

        // Friend records are read under the current user's uid and then the friend id, while app
        // entries are read under the friend id alone.
        friendsRef = FirebaseDatabase.getInstance().getReference("MYFRINDS");
        appsRef = FirebaseDatabase.getInstance().getReference("MYAPPS");
        currentUser = FirebaseAuth.getInstance().getCurrentUser();

        // create instance to access FriendsRepository methods.
        friendsRepository = new FriendsRepository((Application) context.getApplicationContext());

        // create instance to access FriendAppListRepository methods.
        appRepository = new FriendAppListRepository(context);

        // create instance of billingManager and assign purchaseListener.
        billingManager = new BillingManager(getActivity());
        // The purchase listener is attached as soon as the billing manager is created.
        billingManager.setListener(purchaseListener);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding is created here, and onViewCreated and the load callbacks rely on it.
        binding = FrProfileViewBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }
}
