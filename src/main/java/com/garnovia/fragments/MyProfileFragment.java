/*
 * Shows the signed-in user's profile and manages the list of that user's apps kept under
 * MYAPPS/<uid> in Firebase Realtime Database, mirrored into a local AppInfoRepository and
 * AppInfoViewModel. Online, apps arrive in pages of 15 as the scroll view reaches its end;
 * offline, the list comes from the view model's LiveData; a search instead reads the whole node
 * and filters by name. Changing an app's type, for one app or for all, writes locally and to
 * Firebase, and a new app that is not made private triggers friend notifications through the
 * NOTIFICATION node and an FCM request. The profile picture is picked from the gallery, uploaded
 * to Firebase Storage, and its URL is stored under the user's node. pInfoList is the shared record
 * of loaded apps used for de-duplication and bulk retyping, and lifecycle order matters: onAttach
 * stores the context, onCreate builds the references, onViewCreated creates the view model and
 * adapter, and onResume then loads the list.
 */
package com.garnovia.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.DetailsActivity;
import com.garnovia.R;
import com.garnovia.database.AppPrefManager;
import com.garnovia.adapter.AppManagementAdapter;
import com.garnovia.binding.FrMyProfileBinding;
import com.garnovia.dialogs.InviteDialog;
import com.garnovia.model.Client;
import com.garnovia.model.ContactModel;
import com.garnovia.model.Data;
import com.garnovia.model.Friends;
import com.garnovia.model.PInfo;
import com.garnovia.model.Sender;
import com.garnovia.model.Token;
import com.garnovia.callback.AppSelectListener;
import com.garnovia.notification.FcmApi;
import com.garnovia.repository.AppInfoRepository;
import com.garnovia.repository.AppInfoViewModel;
import com.garnovia.service.AppSubmitTask;
import com.garnovia.utility.AppListLoader;
import com.garnovia.utility.AppUtils;
import com.garnovia.utility.KeyboardUtils;
import com.garnovia.utility.NetworkUtil;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import m.a.a.a.b;

public class MyProfileFragment extends Fragment implements
        AppSelectListener, AppSubmitTask.OnDoneListener {

    private static final String TAG = "Fr_MyProfile";
    /**
     * Child keys inside each app's node under MYAPPS/<uid>. APP_TYPE holds 0, 1 or 2, and
     * IS_NEW_APP is set to false by onAppSelected, saveAppType and saveAllAppsType.
     */
    private static final String IS_NEW_APP = "isNewApp";
    private static final String APP_TYPE = "type";
    /**
     * USER is the root node of user records, and profileImage is the child under USER/<uid> that
     * receives the picture's download URL. onViewCreated has a local variable of the same name
     * that hides this constant inside that method.
     */
    private static final String USER = "USER";
    private static final String profileImage = "profileImage";
    /**
     * Request code for the image chooser; onActivityResult acts only on results that carry it.
     */
    private static final int GALLERY_INTENT = 1;
    private FrMyProfileBinding binding;
    private FirebaseUser currentUser;
    private Context context;
    private LinearLayoutManager layoutManager;
    /**
     * Built once in onCreate. contactsRef already points at the current user's contacts, while the
     * others are narrowed with .child(currentUser.getUid()) at each use.
     */
    private DatabaseReference appsWriteRef, appsQueryRef, userRef, notificationRef,
            friendsRef,contactsRef;
    private AppInfoRepository appRepository;
    /**
     * Written only by onListScrolled and read in the same call to decide whether the last adapter
     * row is on screen.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    private AppInfoViewModel viewModel;
    /**
     * The three selectAll flags record the last box the user checked in the settings dialog. The
     * press handlers keep at most one of them true, and they outlive the dialog, so reopening it
     * pre-checks that choice. loadingMore is set when a page request starts and cleared in the
     * page listener's callbacks, which blocks overlapping requests.
     */
    private boolean selectAllSpecial = false,
            selectAllPublic = false,
            selectAllPrivate = false,
            loadingMore = false;
    private FirebaseAuth auth;
    private FcmApi fcmService;
    private AppManagementAdapter adapter;
    /**
     * Set by showUpdateBalloon. onBalloonClick and onFocusChanged use them, so those two only work
     * once that guide has been shown.
     */
    private b.f_2 balloonBuilder;
    private b balloon;
    /**
     * Apps loaded so far. Page loads append to it, onPInfoListLoaded swaps in the view model's
     * list, and clearing the search box empties it. saveAppType and the bulk retype loops index
     * into whichever list it holds at that moment.
     */
    private List<PInfo> pInfoList = new ArrayList<>();
    /**
     * One persistent listener per requested page, kept so onDestroyView can remove them all.
     */
    private final List<ValueEventListener> pageListeners = new ArrayList<>();
    /**
     * Registered in onViewCreated for the "myprofile" action. Any such broadcast reloads the list,
     * and the intent's contents are not read.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadApps();
        }
    };

    public MyProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Filled by displayItems with each emission of the view model's app list; its old contents are
     * cleared first.
     */
    public List<PInfo> displayedList = new ArrayList<>();

    /**
     * Returns true without checking anything below API 23, or when the context or the array is
     * null. Otherwise it returns false at the first permission not granted; for example, READ
     * granted and WRITE denied gives false.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Both arguments are ignored, so gaining and losing focus on ivRefresh behave the same. It
     * needs balloon to have been set by showUpdateBalloon.
     */
    private void onFocusChanged(View view, boolean hasFocus) {
        balloon.F();
    }

    /**
     * Paging trigger. All four conditions must hold: no page request already running, the last
     * adapter position visible (visibleItemCount + firstVisibleItem == totalItemCount, e.g. 5
     * visible from index 10 of 15), the scroll offset at or past the bottom of the last child
     * (scrollY >= child height minus viewport height), and a downward scroll. A next page is
     * requested only while the search box is empty, continuing from adapter.getLastPackageName().
     */
    private void onListScrolled(androidx.core.widget.NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The scroll view's last child is its content. That child's height minus the viewport
        // height is the largest possible scrollY, so reaching it means the bottom is showing.
        final View item = v.getChildAt(v.getChildCount() - 1);
        if (item != null) {
            visibleItemCount = layoutManager.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            // This is the same LinearLayoutManager instance as layoutManager, set on appList in
            // onViewCreated.
            firstVisibleItem = ((LinearLayoutManager) binding.appList.getLayoutManager()).findFirstVisibleItemPosition();
            // load the next page once the end of the list is reached while scrolling down
            if (!loadingMore
                    && (visibleItemCount + firstVisibleItem) == totalItemCount
                    && scrollY >= (item.getMeasuredHeight() - v.getMeasuredHeight())
                    && scrollY > oldScrollY) {
                loadingMore = true;
                String filter = binding.etSearch.getText().toString();
                // With text in the search box no page is requested, since the adapter then holds
                // searchApps' filtered result rather than pages.
                if (filter.isEmpty()) {
                    loadAppsFromFirebase(adapter.getLastPackageName());
                }
            }
        }
    }

    /**
     * On API 23+, both storage permissions must be granted before the chooser opens. Otherwise a
     * request with code 112 is made, and onRequestPermissionsResult continues the pick.
     */
    private void onPickImageClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            // When a permission is missing the chooser is not opened here;
            // onRequestPermissionsResult opens it once access is granted.
            if (!hasPermissions(context, PERMISSIONS_STORAGE)) {
                new Thread(() -> requestStoragePermission(PERMISSIONS_STORAGE)).start();
                return;
            }
        }
        startImagePick();
    }

    /**
     * Lowercasing here pairs with searchApps lowercasing each app name, which makes the match
     * case-insensitive.
     */
    private void onSearchClick(View view) {
        searchApps(binding.etSearch.getText().toString().toLowerCase());
    }

    private void onSettingsClick(View view) {
        showSettingsDialog();
    }

    private void onEditNameClick(View view) {
        showEditNameDialog();
    }

    private void onPremiumClick(View view) {
        Toast.makeText(context, "premium account", Toast.LENGTH_LONG).show();
    }

    /**
     * Attached to ivRefresh, the first balloon's anchor. It is called at the end of
     * showUpdateBalloon.
     */
    private void setupBalloonFocus() {
        binding.ivRefresh.setOnFocusChangeListener((view, hasFocus) -> onFocusChanged(view, hasFocus));
    }

    /**
     * Each click advances the guide by one step. The iv_refresh step moves focus to btnBack and
     * the ib_setting step moves it to ivProfile; each passes a string resource and that view to
     * the shared builder, and a fresh balloon is then built and shown below. A click from
     * iv_profile returns before that, which ends the guide. Any other id skips the switch and
     * rebuilds with the builder's current settings.
     */
    private void onBalloonClick(View view) {
        switch (view.getId()) {
            case R.id.iv_profile:
                return;
            case R.id.iv_refresh:
                binding.btnBack.requestFocus();
                balloonBuilder.f(context.getResources().getString(R.string.click_here_to_for_settings));
                balloonBuilder.e(binding.btnBack);
                balloonBuilder.a();
                break;
            case R.id.ib_setting:
                binding.ivProfile.requestFocus();
                balloonBuilder.f(context.getResources().getString(R.string.profile_picute));
                balloonBuilder.e(binding.ivProfile);
                balloonBuilder.a();
                break;
        }
        balloon = balloonBuilder.a();
        balloon.D();
    }

    /**
     * Registered with addOnCompleteListener, so it runs when the write finishes, whether it
     * succeeded or failed. It does not read the task.
     */
    private void onUserNameSaved(String userName, Dialog dialog, Task<Void> task) {
        binding.txName.setText(userName);
        dialog.dismiss();
    }

    /**
     * Runs only when online. The loader shown here is hidden by reloadApps, which
     * checkInstalledApps calls after the installed-app list has been compared with Firebase.
     */
    private void onSyncClick(View view) {
        if (NetworkUtil.isConnected2(context)) {
            binding.prLoading.setVisibility(View.VISIBLE);
            fetchInstalledApps();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.noInternetconection), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * An empty query restores the normal list through reloadApps. Otherwise every app under
     * MYAPPS/<uid> is read once, and those whose lowercased name contains the query are kept; for
     * example, "map" keeps an app named "City Maps". The adapter's items are replaced, pInfoList
     * is left as it was, and entries that fail to deserialize are skipped.
     */
    private void searchApps(String query) {
        if (query.isEmpty()) {
            reloadApps();
        } else {
            Log.d(TAG, "search for " + query);
            appsQueryRef.child(currentUser.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onCancelled(@androidx.annotation.NonNull DatabaseError databaseError) {
                }

                @Override
                public void onDataChange(@androidx.annotation.NonNull DataSnapshot dataSnapshot) {
                    ArrayList<PInfo> appsList = new ArrayList<>();
                    for (DataSnapshot s : dataSnapshot.getChildren()) {
                        try {
                            if (s.getValue(PInfo.class) != null) {
                                PInfo pInfo = s.getValue(PInfo.class);
                                Log.d(TAG, "add app");
                                if (pInfo != null) {
                                    if (pInfo.appname.toLowerCase().contains(query)) {
                                        appsList.add(pInfo);
                                    }
                                }
                            }
                        } catch (DatabaseException exception) {
                            Log.d(TAG, exception.getMessage());
                        }
                    }
                    adapter.setItems(appsList);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Called only from the delayed post in setUserVisibleHint. A missing resource throws
     * Resources.NotFoundException, which is swallowed, so the guide simply does not appear. Clicks
     * are routed to onBalloonClick, and the focus listener is attached last.
     */
    private void showUpdateBalloon() {
        try {
            balloonBuilder = new b.f_2(context);
            balloonBuilder.f(context.getResources().getString(R.string.click_here_to_update_app));
            balloonBuilder.b(m.a.a.a.d.a.anywhere);
            balloonBuilder.c(ui.alignment.Alignment.center);
            balloonBuilder.e(binding.ivRefresh);
            balloonBuilder.d(view -> onBalloonClick(view));
            balloon = balloonBuilder.a();
            balloon.D();
            setupBalloonFocus();
        } catch (Resources.NotFoundException ignored) {
        }
    }

    private void hideLoadingBar() {
        binding.prLoading.setVisibility(View.GONE);
    }

    /**
     * Both this and the next method are posted onto the UI thread by the bulk retype threads
     * through binding.appList.post. Redrawing the adapter shows the new types before the loader is
     * hidden.
     */
    private void hideLoadingAfterPublic() {
        adapter.notifyDataSetChanged();
        hideLoadingBar();
    }

    private void hideLoadingAfterSpecial() {
        adapter.notifyDataSetChanged();
        hideLoadingBar();
    }

    private void hideUploadProgress() {
        binding.prLoading.setVisibility(View.GONE);
    }

    /**
     * The three boxes act as one choice, because each press handler unchecks the other two. The
     * private box is enabled only for premium accounts. The flags pre-check the last choice; when
     * none is set, all boxes keep their layout state. The dialog cannot be dismissed from outside,
     * so it ends only through save or cancel.
     */
    private void showSettingsDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_change_app_settings);
        final CheckBox Add_All_Special_list = dialog.findViewById(R.id.Add_All_Special_list);
        final CheckBox Set_All_Public = dialog.findViewById(R.id.Set_All_Public);
        final CheckBox Set_all_private = dialog.findViewById(R.id.Set_all_private);
        final Button btn_save = dialog.findViewById(R.id.btn_save);
        final Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Set_all_private.setEnabled(AppPrefManager.isPremiumAccount());
        if (selectAllSpecial) {
            Add_All_Special_list.setChecked(true);
            Set_All_Public.setChecked(false);
            Set_all_private.setChecked(false);
        } else if (selectAllPublic) {
            Set_All_Public.setChecked(true);
            Set_all_private.setChecked(false);
            Add_All_Special_list.setChecked(false);
        } else if (selectAllPrivate) {
            Set_all_private.setChecked(true);
            Set_All_Public.setChecked(false);
            Add_All_Special_list.setChecked(false);
        }
        // The handlers act only when buttonView.isPressed(), which is true for a user touch. The
        // setChecked calls each handler makes on the other two boxes therefore do not feed back
        // into the flags.
        Add_All_Special_list.setOnCheckedChangeListener((buttonView, isChecked) -> onSpecialChecked(Set_All_Public, Set_all_private, buttonView, isChecked));
        Set_All_Public.setOnCheckedChangeListener((buttonView, isChecked) -> onPublicChecked(Add_All_Special_list, Set_all_private, buttonView, isChecked));
        Set_all_private.setOnCheckedChangeListener((buttonView, isChecked) -> onPrivateChecked(Add_All_Special_list, Set_All_Public, buttonView, isChecked));
        btn_save.setOnClickListener(view -> onSaveSettingsClick(dialog, view));

        // Cancelling applies nothing, but flags already changed by presses stay set and pre-check
        // the next opening.
        btn_cancel.setOnClickListener(view -> dialog.cancel());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * Unchecking a box by touch changes no flag, so the previously chosen setting remains and is
     * what save applies.
     */
    private void onPrivateChecked(CheckBox specialBox, CheckBox publicBox, CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            if (isChecked) {
                selectAllPublic = false;
                selectAllSpecial = false;
                selectAllPrivate = true;
                specialBox.setChecked(false);
                publicBox.setChecked(false);
            }
        }
    }

    private void onPublicChecked(CheckBox specialBox, CheckBox privateBox, CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            if (isChecked) {
                selectAllPublic = true;
                selectAllSpecial = false;
                selectAllPrivate = false;
                specialBox.setChecked(false);
                privateBox.setChecked(false);
            }
        }
    }

    private void onSpecialChecked(CheckBox publicBox, CheckBox privateBox, CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            if (isChecked) {
                selectAllSpecial = true;
                selectAllPrivate = false;
                selectAllPublic = false;
                publicBox.setChecked(false);
                privateBox.setChecked(false);
            }
        }
    }

    // app types: 0 = public, 1 = private, 2 = special
    private void onSaveSettingsClick(Dialog dialog, View v) {
        // Online, every app under MYAPPS/<uid> is retyped in Firebase by saveAllAppsType. Offline,
        // the loaded pInfoList is retyped and stored through the apply methods. With no flag set
        // nothing is applied, and the dialog closes in every case.
        if (selectAllSpecial) {
            if (!NetworkUtil.isConnected2(context)) {
                applySpecialOffline();
            } else {
                saveAllAppsType(2);
            }
        } else if (selectAllPublic) {
            if (!NetworkUtil.isConnected2(context)) {
                applyPublicOffline();
            } else {
                saveAllAppsType(0);
            }
        } else if (selectAllPrivate) {
            if (!NetworkUtil.isConnected2(context)) {
                applyPrivateOffline();
            } else {
                saveAllAppsType(1);
            }
        }
        dialog.cancel();
    }

    /**
     * The Tokens query is ordered by key and filtered to the friend's id, so it yields at most
     * that one token. For it, a new push key is created under NOTIFICATION/<friendId> and the Data
     * record is written there. The same record, wrapped with the device token, is sent through the
     * FCM service; the response is only logged and failures are ignored.
     */
    private void notifyFriend(Friends frind, PInfo pInfo) {
        FirebaseDatabase.getInstance().getReference("Tokens").orderByKey().equalTo(frind.getFrindid())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onCancelled(@androidx.annotation.NonNull DatabaseError databaseError) {

                    }

                    @Override
                    public void onDataChange(@androidx.annotation.NonNull DataSnapshot dataSnapshot) {
                        for (DataSnapshot s : dataSnapshot.getChildren()) {
                            Token token = s.getValue(Token.class);
                            final String id = notificationRef.child(frind.getFrindid()).push().getKey();
                            Data data = new Data(id, currentUser.getUid(), 2, pInfo.getAppname(),
                                    context.getResources().getString(R.string.app_name), frind.getFrindid(), AppUtils.nowDateTime(),
                                    AppPrefManager.getStringPref("phonnumber", ""), 0, pInfo.getPname());
                            Sender content = new Sender(data, token.getToken());
                            Log.d(TAG, "sender = " + content.toString());
                            notificationRef.child(frind.getFrindid())
                                    .child(id)
                                    .setValue(data);
                            fcmService.sendMessage(content).enqueue(new Callback<Object>() {
                                @Override
                                public void onResponse(Call<Object> call, Response<Object> response) {
                                    Log.d(TAG, "RESPONSE = " + response);
                                }

                                @Override
                                public void onFailure(Call<Object> call, Throwable t) {

                                }
                            });
                        }
                    }
                });
    }

    private void hideProgressBar() {
        binding.prLoading.setVisibility(View.GONE);
    }

    /**
     * Any exception is swallowed. BitmapFactory.decodeByteArray returns null when the bytes are
     * not an image, so callers get null in either failing case.
     */
    private Bitmap decodeBase64Bitmap(String bitmapString) {
        Bitmap bitmap = null;
        try {
            byte[] decodedString = Base64.decode(bitmapString, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Exception e) {
            e.getMessage();
        }
        return bitmap;

    }

    /**
     * Reads MYFRINDS/<uid> once. Type 0 notifies every friend. Type 2 goes through
     * notifyContactIfSpecial, so only friends saved as special contacts are notified. Any other
     * type, such as 1, notifies no one.
     */
    private void notifyFriendsOfType(PInfo pInfo, int appType) {

        friendsRef.child(currentUser.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@androidx.annotation.NonNull DatabaseError firebaseError) {

            }

            @Override
            public void onDataChange(@androidx.annotation.NonNull DataSnapshot s) {
                for (DataSnapshot snapshot : s.getChildren()) {
                    Friends frind = snapshot.getValue(Friends.class);
                    if (frind != null) {
                        Log.d(TAG, "friends: " + frind.toString());
                        switch (appType) {
                            case 0:
                                notifyFriend(frind, pInfo);
                                break;
                            case 2:
                                Log.d(TAG, "check if specical ");
                                notifyContactIfSpecial(frind, pInfo);
                                break;
                        }

                    } else {
                        Log.d(TAG, " no friends: ");
                    }
                }
            }
        });
    }

    /**
     * Scans all of the current user's contacts for this one friend. Contacts with a null or empty
     * number are skipped, and numbers are compared with AppUtils.checkCredentials. Every matching
     * special contact triggers its own notifyFriend call.
     */
    private void notifyContactIfSpecial(Friends frind, PInfo pInfo) {
        Log.d(TAG, "check if specical  " + frind.getFrindNumber());
        contactsRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }

            @Override
            public void onDataChange(@NonNull DataSnapshot s) {
                // When the current user has no contacts node, no one is notified.
                if (s.exists()) {
                    for (DataSnapshot snapshot : s.getChildren()) {
                        ContactModel contactModel = snapshot.getValue(ContactModel.class);
                        if (contactModel != null && contactModel.getMobileNumber() != null) {
                            if (!contactModel.getMobileNumber().isEmpty()) {
                                if (AppUtils.checkCredentials(frind.getFrindNumber(), contactModel.getMobileNumber())) {
                                    Log.d(TAG, "contactModel = sendNotification");
                                    if (contactModel.special) {
                                        notifyFriend(frind, pInfo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * The same size message is shown for any upload failure; the exception text goes only to the
     * log.
     */
    private void onUploadFailed(Exception exception) {
        Log.d(TAG, " upload image Failure = " + exception.getMessage());
        Toast.makeText(context, "That photo is too big. Please upload one smaller ", Toast.LENGTH_LONG).show();
        ((Activity) context).runOnUiThread(this::hideUploadProgress);
    }

    /**
     * The download URL is stored at USER/<uid>/profileImage. A Base64 copy is fetched off the
     * calling thread into the "myphoto" preference, which onViewCreated decodes to show the picture
     * on the next start. The view shows the local Uri right away.
     */
    private void onImageUploaded(Uri localUri, Uri downloadUri) {
        final String download_url_OfImage = downloadUri.toString();
        new Thread(() -> {
            String myphoto = AppUtils.fetchImageAsBase64(download_url_OfImage);
            AppPrefManager.putStringPref("myphoto", myphoto);
        }).start();
        Log.d(TAG, " upload image Success = " + download_url_OfImage);
        FirebaseDatabase.getInstance().getReference(USER).child(currentUser.getUid()).child(profileImage).setValue(download_url_OfImage);
        // Showing the local Uri avoids waiting for the uploaded copy to download.
        Glide.with(context).load(localUri).into(binding.ivProfile);
        ((Activity) context).runOnUiThread(this::hideProgressBar);
    }

    /**
     * Second step after a successful upload: the download URL is requested and passed, together
     * with the local Uri, to onImageUploaded. taskSnapshot is not used.
     */
    private void requestDownloadUrl(StorageReference storageReference, Uri localUri, UploadTask.TaskSnapshot taskSnapshot) {
        storageReference.getDownloadUrl().addOnSuccessListener((downloadUri) -> onImageUploaded(localUri, downloadUri));
    }

    /**
     * The 112 request code is the value onRequestPermissionsResult matches.
     */
    private void requestStoragePermission(String[] perms) {
        // Permission has not been granted and must be requested.
        requestPermissions(perms, 112);
    }

    /**
     * The chooser's result returns to onActivityResult under GALLERY_INTENT.
     */
    private void startImagePick() {
        new Thread(this::openImageChooser).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // What onViewCreated and the pages started ends with the view.
        context.unregisterReceiver(updateReceiver);
        pageListeners.forEach(appsQueryRef.child(currentUser.getUid())::removeEventListener);
        pageListeners.clear();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint = " + isVisibleToUser);
        // The guide is shown only when AppUtils.isFirstTimeProfile() allows it, 1200 ms later on the
        // main looper.
        if (isVisibleToUser) {
            if (AppUtils.isFirstTimeProfile()) {
                new Handler(Looper.getMainLooper())
                        .postDelayed(() ->
                                showUpdateBalloon(), 1200);
            }
        }
    }

    // handles the result of the storage permission request
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 112) {
            // Receving the response
            // whether the permission has been provided or not
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startImagePick();
            } else {
                Toast.makeText(context, "The app was not allowed to pick an image.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Runs after onViewCreated, so viewModel and adapter exist. The list reloads every time the
     * fragment resumes, for example after the image chooser closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        reloadApps();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Replaces displayedList's contents with the list the view model emitted.
     */
    private void displayItems(List<PInfo> appInfo) {
        displayedList.clear();
        Log.d(TAG, "getAllItems = " + appInfo.toString());
        if (appInfo != null) {
            Log.d(TAG, "getAllItems = " + appInfo.size());
            displayedList.addAll(appInfo);
        }
    }

    /**
     * List.contains compares with PInfo.equals, so what counts as already loaded depends on how
     * PInfo defines equality.
     */
    private Boolean isAppInList(PInfo app) {
        return pInfoList.contains(app);
    }

    /**
     * Copies every app under MYAPPS/<uid> into the view model with insert, so the offline path in
     * reloadApps later finds them locally. reloadApps starts this on a new thread, but that thread
     * only registers the listener; Firebase delivers the callback on the main thread.
     */
    private void syncAppsToViewModel() {
        //Reading apps that's in Realtime database and Local database.
        appsQueryRef.child(currentUser.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@androidx.annotation.NonNull DatabaseError databaseError) {
            }

            @Override
            public void onDataChange(@androidx.annotation.NonNull final DataSnapshot dataSnapshot) {
                for (DataSnapshot s : dataSnapshot.getChildren()) {
                    try {
                        if (s.getValue(PInfo.class) != null) {
                            PInfo pInfo = s.getValue(PInfo.class);
                            if (pInfo != null) {
                                viewModel.insert(pInfo);
                            }
                        }
                    } catch (DatabaseException exception) {
                        Log.d(TAG, exception.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Offline path, fed by observeAppsLive. pInfoList becomes the emitted list object itself, so
     * saveAppType and the bulk loops then work on it. The adapter receives the same list and is
     * redrawn on the UI thread.
     */
    @SuppressLint({"CheckResult", "NotifyDataSetChanged"})
    private void onPInfoListLoaded(@Nullable List<PInfo> pInfoList) {
        if (pInfoList != null) {
            this.pInfoList = pInfoList;
            adapter.setItems(pInfoList);
            if (getActivity() != null) {
                getActivity().runOnUiThread(this::refreshAdapter);
            }
        }

    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * A cancelled pick brings no data or no Uri, so nothing is uploaded and the loader stays
     * hidden.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GALLERY_INTENT) {
            if (data != null) {
                final Uri uri = data.getData();
                if (uri != null) {
                    binding.prLoading.setVisibility(View.VISIBLE);
                    uploadPickedImage(uri);
                }
            }

        }
    }

    private void openImageChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_INTENT);
    }

    /**
     * Nothing happens for a null list or when auth.getCurrentUser() is null. An AppSubmitTask is
     * started only for installed apps with no child under their db key. This fragment is each task's
     * listener, so onDone reloads once per submitted app, on top of the reload below.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void checkInstalledApps(ArrayList<PInfo> installedAppList) {
        if (installedAppList != null) {
            if (auth.getCurrentUser() != null) {
                Log.d(TAG, "CheckAppBackround STARTED");
                appsQueryRef.child(currentUser.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onCancelled(@androidx.annotation.NonNull DatabaseError databaseError) {

                    }

                    @Override
                    public void onDataChange(@androidx.annotation.NonNull DataSnapshot dataSnapshot) {
                        for (PInfo newApp : installedAppList) {
                            //Check if new installed app name in database.
                            if (!dataSnapshot.hasChild(AppUtils.toDbKey(newApp.getPname()))) {
                                new com.garnovia.service.AppSubmitTask
                                        (context, newApp.getPname(), MyProfileFragment.this
                                        ).execute();
                            }
                        }
                        // This reload runs right after the tasks are started, before they finish;
                        // each task's onDone then reloads again.
                        reloadApps();
                        Toast.makeText(context, context.getResources()
                                .getString(R.string.Applistupdated), Toast.LENGTH_LONG).show();
                    }
                });

            }
        }
    }

    /**
     * uploadProfileImage reads and decodes the image, so it is kept off the main thread.
     */
    private void uploadPickedImage(Uri uri) {
        new Thread(() -> uploadProfileImage(uri)).start();
    }

    /**
     * Runs on a worker thread because it reads and decodes the picked image. The image is
     * re-encoded as PNG, which is lossless, so the quality value of 100 has no effect. It is
     * stored under /imageProfile/<imageKey>.
     */
    private void uploadProfileImage(Uri uri) {
        // The push key only supplies a unique file name; nothing is written to the database here.
        final String imageKey = FirebaseDatabase.getInstance().getReference().push().getKey();
        final StorageReference imagePath =
                FirebaseStorage.getInstance().getReference().child("/imageProfile/" + imageKey);
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] data = baos.toByteArray();
            // Success goes through requestDownloadUrl to onImageUploaded and failure goes to
            // onUploadFailed; both paths hide the loader.
            UploadTask task = imagePath.putBytes(data);
            task.addOnSuccessListener(taskSnapshot -> requestDownloadUrl(imagePath, uri, taskSnapshot));
            // Handle unsuccessful uploads
            task.addOnFailureListener(error -> onUploadFailed(error));
        } catch (IOException e) {
            // A failure to read the picked image is only logged.
            Log.d(TAG, " exaption = " + e.getMessage());
        }
    }

    /**
     * AppSelectListener callback; the adapter receives this fragment in onViewCreated. Online, the
     * type goes to the repository and to MYAPPS/<uid>/<key>/type; offline, only the repository is
     * updated and isDataBeenChanged is set. For example, a new app set to 0 notifies all friends
     * and has isNewApp cleared, while one set to 1 stays new, so a later change to 0 or 2 still
     * notifies.
     */
    @Override
    public void onAppSelected(PInfo app, int type_app) {
        app.setType(type_app);
        if (NetworkUtil.isConnected2(context)) {
            appRepository.update(app);
            appsWriteRef.child(currentUser.getUid())
                    .child(AppUtils.toDbKey(app.getPname()))
                    .child(APP_TYPE).setValue(type_app);
            // friends are notified only when a new app is not made private (type 1)
            if (app.isNewApp) {
                if (type_app != 1) {
                    app.setNewApp(false);
                    notifyFriendsOfType(app, type_app);
                    appsWriteRef.child(currentUser.getUid())
                            .child(AppUtils.toDbKey(app.getPname()))
                            .child(IS_NEW_APP).setValue(false);
                }
            }
        } else {
            AppPrefManager.putBooleanPref("isDataBeenChanged", true);
            appRepository.update(app);
        }
    }

    /**
     * Same rules as onAppSelected, but addressed by position. pInfoIndex must be a valid index
     * into pInfoList. The bulk loops call it from worker threads, and it re-checks connectivity
     * for every item.
     */
    public void saveAppType(int pInfoIndex, int type_app) {
        PInfo pInfo = pInfoList.get(pInfoIndex);
        if (NetworkUtil.isConnected2(context)) {
            // pInfoList.get(pInfoIndex) is the pInfo read above, so the repository update below
            // stores the new type.
            pInfoList.get(pInfoIndex).setType(type_app);
            appRepository.update(pInfo);
            appsWriteRef.child(currentUser.getUid())
                    .child(AppUtils.toDbKey(pInfo.getPname()))
                    .child(APP_TYPE).setValue(type_app);
            if (pInfo.isNewApp) {
                if (type_app != 1) {
                    pInfo.setNewApp(false);
                    notifyFriendsOfType(pInfo, type_app);
                    appsWriteRef.child(currentUser.getUid())
                            .child(AppUtils.toDbKey(pInfo.getPname()))
                            .child(IS_NEW_APP).setValue(false);
                }
            }
        } else {
            pInfo.setType(type_app);
            appRepository.update(pInfo);
            AppPrefManager.putBooleanPref("isDataBeenChanged", true);
        }
    }

    /**
     * Two independent threads. One retypes the in-memory list and hides the loader on the UI
     * thread. The other stores each item through saveAppType, which gives it the type itself.
     * Hiding the loader does not wait for the stores to finish.
     */
    private void applySpecialOffline() {
        binding.prLoading.setVisibility(View.VISIBLE);
        new Thread(() -> setSpecialLocal(2)).start();
        new Thread(() -> setSpecialAsync(2)).start();
    }

    /**
     * Runs on its own thread and changes types only in memory. It then posts the adapter refresh
     * and loader hiding to the UI thread through appList.
     */
    private void setSpecialLocal(int type_app) {
        for (int pInfoIndex = 0; pInfoIndex < pInfoList.size(); pInfoIndex++) {
            pInfoList.get(pInfoIndex).setType(type_app);
        }
        binding.appList.post(this::hideLoadingAfterSpecial);
    }

    /**
     * Stores each item through saveAppType, which checks connectivity per item and takes the
     * online path if the network has come back in the meantime.
     */
    private void setSpecialAsync(int type_app) {
        for (int pInfoIndex = 0; pInfoIndex < pInfoList.size(); pInfoIndex++) {
            saveAppType(pInfoIndex, type_app);
        }
    }

    /**
     * Same two-thread pattern as applySpecialOffline, with type 0.
     */
    private void applyPublicOffline() {
        binding.prLoading.setVisibility(View.VISIBLE);
        new Thread(() -> setPublicLocal(0)).start();
        new Thread(() -> setPublicAsync(0)).start();
    }

    private void setPublicLocal(int type_app) {
        for (int pInfoIndex = 0; pInfoIndex < pInfoList.size(); pInfoIndex++) {
            pInfoList.get(pInfoIndex).setType(type_app);
        }
        binding.appList.post(this::hideLoadingAfterPublic);
    }

    /**
     * Same per-item store as setSpecialAsync, with type 0.
     */
    private void setPublicAsync(int type_app) {
        for (int pInfoIndex = 0; pInfoIndex < pInfoList.size(); pInfoIndex++) {
            saveAppType(pInfoIndex, type_app);
        }
    }

    /**
     * Unlike the other two apply methods, the in-memory retype runs on the calling thread before
     * the hide is posted; only the stores go to a worker thread.
     */
    private void applyPrivateOffline() {
        binding.prLoading.setVisibility(View.VISIBLE);
        for (int i = 0; i < pInfoList.size(); i++) {
            pInfoList.get(i).setType(1);
        }

        binding.appList.post(this::hideLoadingBar);
        new Thread(() -> setPrivateAsync(1)).start();
    }

    private void setPrivateAsync(int type_app) {
        for (int i = 0; i < pInfoList.size(); i++) {
            saveAppType(i, type_app);
        }
    }

    /**
     * Reads MYAPPS/<uid> once, then for each child writes the type and sets isNewApp to false
     * where it reads "true". Only Firebase is written: no friend is notified, and neither the
     * repository nor pInfoList changes here.
     */
    private void saveAllAppsType(int type_app) {
        appsWriteRef.child(currentUser.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@androidx.annotation.NonNull DatabaseError databaseError) {
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onDataChange(@androidx.annotation.NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    for (DataSnapshot s : dataSnapshot.getChildren()) {
                        String key = s.getKey();
                        // The value is compared as text, so a stored boolean true and the string
                        // "true" both match.
                        String value = s.child(IS_NEW_APP).getValue().toString();
                        if (key != null) {
                            appsWriteRef.child(currentUser.getUid()).child(key)
                                    .child(APP_TYPE).setValue(type_app);
                            if (value.equals("true")) {
                                appsWriteRef.child(currentUser.getUid()).child(key)
                                        .child(IS_NEW_APP).setValue(false);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Prefilled with the current label text. Outside taps cannot dismiss it, so it closes through
     * the close button or a completed save.
     */
    private void showEditNameDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_edit_name);
        final EditText etName = dialog.findViewById(R.id.et_name);
        final ImageButton ibClose = dialog.findViewById(R.id.ib_close);
        etName.setText(binding.txName.getText());
        final Button save = dialog.findViewById(R.id.btn_save);
        save.setOnClickListener(view -> updateUserName(etName, dialog, view));

        ibClose.setOnClickListener(view -> dialog.cancel());

        dialog.show();
    }

    /**
     * AppListLoader hands its list of installed apps to checkInstalledApps.
     */
    private void fetchInstalledApps() {
        AppListLoader appListLoader = new AppListLoader(context, list -> checkInstalledApps(list));
        appListLoader.execute();
    }

    /**
     * An empty name does nothing and leaves the dialog open. Otherwise USER/<uid>/userName is
     * written, and the label and dialog are updated only once the write completes.
     */
    private void updateUserName(EditText etName, Dialog dialog, View view) {
        final String userName = etName.getText().toString();
        if (!userName.isEmpty()) {
            userRef.child(currentUser.getUid())
                    .child("userName").setValue(etName.getText().toString())
                    .addOnCompleteListener(task -> onUserNameSaved(userName, dialog, task))
                    .addOnFailureListener(e -> Log.d(TAG, "OPPS = " + e.getMessage()));
        }
    }

    //Load Apps from FirebaseDatabase
    private void loadAppsFromFirebase(String key) {
        // A null key builds the query for the first page. Otherwise the query is also given the
        // key taken from the adapter. Both branches pass the same 15 to limitToFirst and share one
        // listener.
        binding.prLoading.setVisibility(View.VISIBLE);
        // The listener is persistent, so onDataChange reruns whenever data in that page's range
        // changes; it is kept in pageListeners so onDestroyView can remove it. startAt is
        // inclusive, so a later page includes the child whose key equals the one passed, if it
        // exists. If isAppInList finds that app, it goes to adapter.updateItem rather than being
        // added again.
        pageListeners.add((key == null
                ? appsQueryRef.child(currentUser.getUid()).orderByKey()
                : appsQueryRef.child(currentUser.getUid()).orderByKey().startAt(key))
                .limitToFirst(15)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onCancelled(@androidx.annotation.NonNull DatabaseError databaseError) {
                        binding.prLoading.setVisibility(View.GONE);
                        Log.d(TAG, "databaseError = " + databaseError.getMessage());
                        loadingMore = false;
                    }

                    @Override
                    public void onDataChange(@androidx.annotation.NonNull DataSnapshot dataSnapshot) {

                        List<PInfo> appsList = new ArrayList<>();
                        for (DataSnapshot s : dataSnapshot.getChildren()) {
                            try {
                                PInfo pInfo = s.getValue(PInfo.class);
                                if (pInfo != null) {
                                    Log.d(TAG, "pInfo = " + pInfo.toString()
                                            + "appExist = " + isAppInList(pInfo));
                                    if (!isAppInList(pInfo)) {
                                        pInfoList.add(pInfo);
                                        appsList.add(pInfo);
                                    } else {
                                        adapter.updateItem(pInfo);
                                    }
                                }
                            } catch (Exception exception) {
                            }
                        }
                        adapter.addItems(appsList);
                        Log.d(TAG, "pInfoArrayList size = " + appsList.size());
                        // Cleared after each delivery, reruns included, so scrolling can request
                        // the next page.
                        loadingMore = false;
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> hideLoading());
                        }
                    }

                    private void hideLoading() {
                        binding.prLoading.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Synchronized on the fragment. Online, a non-empty pInfoList is handed to the adapter again,
     * an empty one starts the first page, and a thread copies Firebase into the view model.
     * Offline, the view model's LiveData drives the list. Both paths then observe the view model
     * into displayedList. For example, clearing the search box empties pInfoList first, so an
     * online reload fetches the first page anew.
     */
    @SuppressLint("NotifyDataSetChanged")
    synchronized private void reloadApps() {
        binding.prLoading.setVisibility(View.GONE);
        // The observers below replace those of an earlier call.
        viewModel.getAllApps().removeObservers(this);
        if (NetworkUtil.isConnected2(context)) {
            if (pInfoList.size() > 0) {
                adapter.addItems(pInfoList);
            } else {
                loadAppsFromFirebase(null);
            }
            new Thread(this::syncAppsToViewModel).start();
        } else {
            observeAppsLive();
        }
        observeDisplayedApps();
    }

    /**
     * Observed with the fragment as lifecycle owner, so emissions stop once it is destroyed.
     * reloadApps removes this observer before registering it again.
     */
    public void observeDisplayedApps() {
        viewModel.getAllApps().observe(this, this::displayItems);
    }

    private void observeAppsLive() {
        viewModel.getAllApps().observe(this, this::onPInfoListLoaded);
    }

    /**
     * This fragment is passed as the listener to each AppSubmitTask started in checkInstalledApps.
     */
    @Override
    public void onDone() {
        reloadApps();
    }

    /**
     * onCreate and all later code read context from this field, so it must be set before them; the
     * lifecycle calls onAttach first.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is created here and used by every later callback; the fragment is also given to
        // it as presenter.
        binding = FrMyProfileBinding.inflate(inflater, container, false);
        binding.setPresenter(this);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // currentUser is read once here. Every reference below that is keyed by currentUser.getUid()
        // assumes a signed-in user. appsWriteRef and appsQueryRef both point at "MYAPPS".
        auth = FirebaseAuth.getInstance();
        currentUser = auth.getCurrentUser();
        appRepository = new AppInfoRepository((Application) context.getApplicationContext());
        appsWriteRef = FirebaseDatabase.getInstance().getReference("MYAPPS");
        appsQueryRef = FirebaseDatabase.getInstance().getReference("MYAPPS");
        userRef = FirebaseDatabase.getInstance().getReference(USER);
        // Retrofit client for the FCM service that notifyFriend sends through.
        fcmService = Client.getClient("https://fcm.googleapis.com/").create(FcmApi.class);
        notificationRef = FirebaseDatabase.getInstance().getReference("NOTIFICATION");
        friendsRef = FirebaseDatabase.getInstance().getReference("MYFRINDS");
        contactsRef = FirebaseDatabase.getInstance().getReference("MYCONTACTS").child(currentUser.getUid());
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment. reloadApps and the observers need it, so it must exist before
        // onResume.
        viewModel = ViewModelProviders.of(this).get(AppInfoViewModel.class);
        binding.ivRefresh.setOnClickListener(this::onSyncClick);
        Log.d(TAG, "isPremiumAccount = " + AppPrefManager.isPremiumAccount());
        // The badge shows only for premium accounts, the same check that enables the private box
        // in the settings dialog.
        if (AppPrefManager.isPremiumAccount()) {
            binding.ivPremium.setVisibility(View.VISIBLE);
        } else {
            binding.ivPremium.setVisibility(View.GONE);
        }
        //check if free tail activated.
        if (AppPrefManager.getBooleanPref("free_trail_activations_started", false)) {
            // The label shows the stored trial end date followed by a string resource.
            binding.daysLeft.setVisibility(View.VISIBLE);
            binding.daysLeft.setText(AppPrefManager.getFreeTrailEndDate() + " " + context.getResources().getString(R.string.till_free_trail_ends));

        } else {
            binding.daysLeft.setVisibility(View.GONE);
        }

        binding.ivPremium.setOnClickListener(this::onPremiumClick);
        // Opens InviteDialog in the parent fragment manager under the tag "FreeTrialDialog".
        binding.lyNumberInvited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParentFragmentManager() != null) {
                    InviteDialog inviteDialog = new InviteDialog();
                    inviteDialog.show(getParentFragmentManager(), "FreeTrialDialog");
                }
            }
        });


        binding.fbAddImage.setOnClickListener(this::onPickImageClick);
        binding.ivEditName.setOnClickListener(this::onEditNameClick);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.appList.setLayoutManager(layoutManager);

        // getUser is called again for each field. With no stored user, the name, phone, photo and
        // invite count stay as laid out.
        if (AppPrefManager.getUser() != null) {
            String userName = AppPrefManager.getUser().getUserName();
            String phoneNumber = AppPrefManager.getUser().getPhoneNumber();
            // The Base64 copy saved by onImageUploaded, which decodeBase64Bitmap turns back into a
            // bitmap.
            String profileImage = AppPrefManager.getStringPref("myphoto", "");
            binding.txName.setText(userName);
            binding.txPhoneNumber.setText(phoneNumber);
            // The photo load is skipped while the hosting activity is finishing.
            if (!((Activity) context).isFinishing()) {
                Glide.with(context)
                        .load(decodeBase64Bitmap(profileImage))
                        .placeholder(context.getResources().getDrawable(R.drawable.ic_no_profile)).into(binding.ivProfile);
            }
            binding.txInvitedUser.setText("(" + AppPrefManager.getUser().UserInvitedCount + ")");
        }
        adapter = new AppManagementAdapter(context, this);
        // Keeps up to 20 off-screen row views before they go back to the shared pool.
        binding.appList.setItemViewCacheSize(20);
        binding.appList.setAdapter(adapter);
        binding.etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "charSequence ->" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d(TAG, "afterTextChanged ->" + s.toString());
                // Clearing the box hides the keyboard and empties pInfoList before reloading, so
                // the paged list starts again from its first page instead of showing the search
                // result.
                if (s.toString().isEmpty()) {
                    if (getActivity() != null) {
                        KeyboardUtils.hideKeyboard(getActivity());
                    }
                    pInfoList.clear();
                    reloadApps();
                }
            }
        });


        binding.ibSearch.setOnClickListener(this::onSearchClick);
        binding.btnEdit.setOnClickListener(this::onSettingsClick);
        // An IllegalArgumentException from registering is swallowed, and the view still comes up.
        try {
            context.registerReceiver(updateReceiver, new IntentFilter("myprofile"));
        } catch (IllegalArgumentException ignored) {
        }
        // appFooter is a string resource holding HTML, rendered through Html.fromHtml.
        binding.profileCopyright.setText(Html.fromHtml(context.getResources().getString(R.string.appFooter)));
        // Paging is wired only if the device is online when the view is created. An offline start
        // leaves it off until the view is built again.
        if (NetworkUtil.isConnected2(context)) {
            binding.myProfileScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                    onListScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY));
        }

    }

    /**
     * Public; starts DetailsActivity with the extra "page" set to 2.
     */
    public void openDetailsPage() {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("page", 2);
        startActivity(intent);
    }

}
