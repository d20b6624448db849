/*
 * Lets a signed-in user mark each app from AppListLoader as public (type 0), private (1) or
 * special (2), then saves those choices to Firebase. Reading the app list needs an agreement
 * stored from a permission dialog; once it is stored, the shared apps list is filled, shown by the
 * adapter and narrowed by the search field. Bulk checkboxes and per-row callbacks through
 * onAppSelected change types in that list. onAddAppClick applies the private-app limit, and
 * saveSelectedApps then writes each app under MYAPPS, uploads missing icons to Storage and opens
 * the contact list. The lifecycle order onAttach, onCreateView, onViewCreated, onStart sets up the
 * Firebase references, the binding, the list and the user before any of this runs.
 */
package com.garnovia.appstatus;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnovia.LoginActivity;
import com.garnovia.R;
import com.garnovia.adapter.AppListAdapter;
import com.garnovia.binding.AppStatusBinding;
import com.garnovia.callback.AppSelectListener;
import com.garnovia.database.AppPrefManager;
import com.garnovia.dialogs.SubscribeDialog;
import com.garnovia.auth.WelcomeFragment;
import com.garnovia.details.WebDocFragment;
import com.garnovia.model.AppIcons;
import com.garnovia.model.PInfo;
import com.garnovia.model.UserInvite;
import com.garnovia.utility.AppListLoader;
import com.garnovia.utility.AppUtils;
import com.garnovia.utility.BitmapConverter;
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

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import m.a.a.a.b;

/**
 * Receives per-row type choices from AppListAdapter through AppSelectListener, and is handed to
 * the layout binding as its presenter in onCreateView.
 */
public class AppStatusFragment extends Fragment implements AppSelectListener {


    /**
     * Valid from onCreateView on; every UI method reads views through it.
     */
    private AppStatusBinding binding;
    /**
     * The full app list, given as the same instance to the adapter in onViewCreated. Because of
     * that, loaders replace its contents instead of the reference, and a notify is enough to
     * refresh the rows.
     */
    private final List<PInfo> apps = new ArrayList<>();
    /**
     * Set in onAttach and cast to LoginActivity for navigation and to FragmentActivity for
     * dialogs, so the host must be a LoginActivity.
     */
    private Context context;
    private FirebaseAuth auth;
    private AppListAdapter adapter;

    /**
     * Both tutorial fields are assigned in showTutorial and nowhere else.
     */
    private b.f_2 tutorialBuilder;
    private b tutorialSequence;

    /**
     * Root reference. iconsReference addresses the same APPICONS node that saveIconUrl writes
     * through database.child("APPICONS").
     */
    private DatabaseReference database;
    private DatabaseReference iconsReference;
    /**
     * Assigned only in onStart when a user is signed in; clearMyApps and saveSelectedApps take the
     * uid from it.
     */
    private FirebaseUser firebaseUser;
    private StorageReference storageReference;

    /**
     * Storing the agreement lets later visits load the list at once (see onViewCreated) and lets
     * onAddAppClick go straight to saving.
     */
    private void onAgreeClicked(Dialog dialog, View view) {

        binding.loadingBar.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.GONE);
        AppPrefManager.putBooleanPref("agree_on_read_app_list", true);
        loadApps();
        dialog.dismiss();
    }

    /**
     * Stores an AppIcons record at APPICONS/<AppUtils.toDbKey(package)>. saveSelectedApps checks
     * with hasChild for that same key, so a package found there is not uploaded again.
     */
    private void saveIconUrl(String appPackage, Uri uri) {

        String url = uri.toString();
        AppIcons appIcons = new AppIcons();
        appIcons.setUrl(url);
        appIcons.setPackege(appPackage);

        database.child("APPICONS").child(AppUtils.toDbKey(appPackage)).setValue(appIcons);
    }

    /**
     * Runs after the upload succeeds, because the download URL can only be fetched once the object
     * exists. The snapshot argument is not read.
     */
    private void saveIconDownloadUrl(StorageReference iconRef, String packageName, UploadTask.TaskSnapshot snapshot) {
        iconRef.getDownloadUrl().addOnSuccessListener(uri -> saveIconUrl(packageName, uri));
    }

    /**
     * AppListLoader reports back through onAppsLoaded.
     */
    private void loadApps() {
        new AppListLoader(context, this::onAppsLoaded).execute();
    }

    /**
     * Replaces the contents of apps rather than the list object, since the adapter holds that
     * instance. Posting to appList moves the refresh onto the main thread, where
     * notifyDataSetChanged must run.
     */
    private void onAppsLoaded(ArrayList loadedApps) {

        Log.d("Fr_AppStatus", "arrayList SIZE > " + loadedApps.size());
        apps.clear();
        apps.addAll(loadedApps);

        binding.appList.post(new Runnable() {
            @Override
            public void run() {
                onLoadDone();
            }
        });
    }

    private void onPrivateDone() {
        adapter.notifyDataSetChanged();
        binding.loadingBar.setVisibility(View.GONE);

    }

    private void onPublicDone() {
        adapter.notifyDataSetChanged();
        binding.loadingBar.setVisibility(View.GONE);

    }

    /**
     * The query arrives lowercased from afterTextChanged and is matched as a substring of each
     * lowercased app name; for example "map" keeps an app named "Maps". Null entries are dropped.
     */
    private void filterApps(String query) {

        // An empty query, for example after the field is cleared, puts the full apps list back
        // into the adapter.
        if (query.isEmpty()) {
            adapter.setApps(apps);
            adapter.notifyDataSetChanged();
        } else {

            // No scheduler is set, so RxJava runs this chain on the calling thread, and onSuccess
            // has replaced the adapter list before subscribe returns.
            Observable.fromIterable(apps).filter(pInfo -> pInfo != null &&
                            pInfo.getAppname().toLowerCase().contains(query))
                    .doOnNext(pInfo -> Log.d("Fr_AppStatus", "APP Accepted -> " + pInfo.getAppname()))
                    .toList().subscribe(new SingleObserver<List<PInfo>>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(List<PInfo> pInfos) {

                    adapter.setApps(pInfos);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable e) {

                }
            });

        }
    }

    /**
     * Sets type 1 on every app in the full list, including apps a search hides. The notify and the
     * hiding of the bar run in a later main-thread message.
     */
    private void markAllPrivate() {

        binding.loadingBar.setVisibility(View.VISIBLE);
        for (PInfo pInfo : apps) {
            pInfo.setType(1);
        }

        binding.appList.post(new Runnable() {
            @Override
            public void run() {
                onPrivateDone();
            }
        });
    }

    /**
     * Same flow as markAllPrivate, with type 0.
     */
    private void markAllPublic() {

        binding.loadingBar.setVisibility(View.VISIBLE);
        for (PInfo pInfo : apps) {
            pInfo.setType(0);
        }

        binding.appList.post(new Runnable() {
            @Override
            public void run() {
                onPublicDone();
            }
        });
    }

    /**
     * onPreExecute shows the bar, and doInBackground issues one MYAPPS write and one APPICONS read
     * per app. onPostExecute then records the account status and opens ContactListFragment.
     * Firebase calls return before their writes finish, so the navigation does not wait for them.
     */
    @SuppressLint("StaticFieldLeak")
    private void saveSelectedApps() {

        // will do it on another bg thread
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {

                for (PInfo pInfoItem : apps) {

                    // A fresh PInfo carries only name, package, version fields and type, with
                    // newApp set to true, so the icon Drawable never goes into the database
                    // record.
                    PInfo pInfo = new PInfo();
                    pInfo.setAppname(pInfoItem.getAppname());
                    pInfo.setPname(pInfoItem.getPname());
                    pInfo.setVersionCode(pInfoItem.getVersionCode());
                    pInfo.setVersionName(pInfoItem.getVersionName());
                    pInfo.setType(pInfoItem.getType());
                    pInfo.setNewApp(true);

                    // save 1 PInfo in firebase
                    database
                            .child("MYAPPS")
                            .child(firebaseUser.getUid())
                            .child(AppUtils.toDbKey(pInfo.getPname())).setValue(pInfo);

                    // upload the icon only if none is stored for this package yet
                    iconsReference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onCancelled(DatabaseError error) {

                        }

                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            // The original pInfoItem is captured because only it holds the icon.
                            // Each app's listener reads the whole APPICONS node.
                            if (!snapshot.hasChild(AppUtils.toDbKey(pInfo.getPname()))) {
                                uploadIcon(pInfoItem.getIcon(), pInfo.getPname());
                            }
                        }
                    });
                }

                return null;
            }

            @SuppressLint("StaticFieldLeak")
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                binding.loadingBar.setVisibility(View.GONE);

                // Set account status locally and in the database
                Integer accountStatus = 5;
                AppPrefManager.putIntPref("ACCOUNTSTATUS", accountStatus);
                database.child("USER").child(firebaseUser.getUid()).child("accountStatus").setValue(accountStatus);
                // Open Contact Fragment
                ((LoginActivity) context).showFragment(new ContactListFragment());
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                binding.loadingBar.setVisibility(View.VISIBLE);
            }
        }.execute();
    }

    /**
     * Accept stores the agreement and loads the list. Close and reject both hide the bar and show
     * statusText, and tapping statusText opens this dialog again.
     */
    private void showPermissionDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.contact_pemriton_dialog);

        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
        TextView dialogBody = dialog.findViewById(R.id.dialog_body);
        Button rejectBtn = dialog.findViewById(R.id.btn_reject);
        Button acceptBtn = dialog.findViewById(R.id.btn_accept);

        dialogTitle.setText(getResources().getString(R.string.app_list_permission_needed));

        String body = getResources().getString(R.string.app_permission_content);

        final SpannableStringBuilder sb = new SpannableStringBuilder(body);
        final String full = sb.toString();
        // The body string must contain "full policy". The span covers indexOf to indexOf plus 11,
        // the length of that phrase.
        int indexOfClickable = full.indexOf("full policy");
        // Without LinkMovementMethod, taps inside the TextView would not reach the ClickableSpan.
        dialogBody.setMovementMethod(LinkMovementMethod.getInstance());

        // "full policy" opens the policy document
        ClickableSpan policyClickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((LoginActivity) context).showFragment(new WebDocFragment());
                dialog.dismiss();
            }
        };

        int start = indexOfClickable;
        int end = indexOfClickable + "full policy".length();
        sb.setSpan(policyClickable, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.BLUE), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialogBody.setText(sb, TextView.BufferType.SPANNABLE);


        iv_close.setOnClickListener(v -> onDialogClose(dialog, v));
        rejectBtn.setOnClickListener(v -> onDialogReject(dialog, v));
        acceptBtn.setOnClickListener(v -> onAgreeClicked(dialog, v));

        dialog.show();
        // Widens the window to full width with height fitting its content, and replaces the
        // default window background with a transparent one.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * push().getKey() makes a unique key on the client without writing anything, so each icon gets
     * its own Storage path /AppIcons/<key>. The icon is drawn to a Bitmap and sent as PNG bytes.
     * PNG is lossless, so the quality value 100 has no effect.
     */
    private void uploadIcon(Drawable icon, String pkg) {

        String iconKey = FirebaseDatabase.getInstance().getReference().push().getKey();
        String path = "/AppIcons/" + iconKey;
        StorageReference iconRef = storageReference.child(path);
        Bitmap bitmap = BitmapConverter.drawableToBitmap(icon);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        UploadTask uploadTask = iconRef.putBytes(baos.toByteArray());
        uploadTask.addOnSuccessListener(taskSnapshot -> saveIconDownloadUrl(iconRef, pkg, taskSnapshot));
        uploadTask.addOnFailureListener(e -> {
            // Handle unsuccessful uploads
        });
    }

    /**
     * Same flow as markAllPrivate, with type 2.
     */
    private void markAllSpecial() {
        binding.loadingBar.setVisibility(View.VISIBLE);
        for (PInfo pInfo : apps) {
            pInfo.setType(2);
        }

        binding.appList.post(this::onSpecialDone);
    }

    /**
     * Removes the user's whole MYAPPS node. Database and null-pointer failures are only logged, so
     * the rest of onStart still runs.
     */
    private void clearMyApps() {

        try {
            // delete users MYAPPS
            Log.d("Fr_AppStatus", "firebaseUser.getUid() == " + firebaseUser);
            database.child("MYAPPS")
                    .child(firebaseUser.getUid()).removeValue();

        } catch (DatabaseException | NullPointerException e) {
            Log.d("Fr_AppStatus", e.toString());
        }
    }

    /**
     * Counts type 1 and type 2 apps across the full list, not only the filtered rows. As a side
     * effect, it stores whether at least one app is special under one_app_special.
     */
    private boolean hasTooManyPrivateApps() {

        int countAppPrivate = 0;
        int countAppSpecial = 0;
        for (PInfo pInfoItem : apps) {

            // type 1 = private, type 2 = special
            if (pInfoItem.type == 1) countAppPrivate++;
            if (pInfoItem.type == 2) countAppSpecial++;
        }

        Log.d("Fr_AppStatus", " here countAppPrivate >= 3 = " + (countAppPrivate >= 3) + " countAppPrivate " + countAppPrivate);

        if (countAppSpecial > 0) AppPrefManager.putBooleanPref("one_app_special", true);
        else AppPrefManager.putBooleanPref("one_app_special", false);

        // True only above three private apps: 3 private gives false, 4 gives true.
        return (countAppPrivate > 3);
    }

    private void onSpecialDone() {

        adapter.notifyDataSetChanged();
        binding.loadingBar.setVisibility(View.GONE);

    }

    /**
     * With a signed-in user, the stored MYAPPS entries are wiped so saveSelectedApps rewrites them
     * from scratch, and a pending invite is recorded. Without a user, auth.signOut() is called and
     * the flow returns to WelcomeFragment.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (auth.getCurrentUser() != null) {
            firebaseUser = auth.getCurrentUser();
            clearMyApps();
            
            // An invite is written only when the invited flag is set, an inviter id is stored and
            // that id differs from the user's own uid. The record goes to
            // INVITED_USERS/<inviterId>/<uid>.
            if (AppPrefManager.getBooleanPref("invited_by", false) && !AppPrefManager.getStringPref("invited_by_id", "").isEmpty()  && !AppPrefManager.getStringPref("invited_by_id", "").equals(firebaseUser.getUid())) {
                database.child("INVITED_USERS").child(AppPrefManager.getStringPref("invited_by_id", "")).child(firebaseUser.getUid()).setValue(new UserInvite(firebaseUser.getUid(), false));
            }
        } else {
            auth.signOut();
            ((LoginActivity) context).showFragment(new WelcomeFragment());
        }

    }

    /**
     * Reads binding.searchButton, so it needs the view created in onCreateView to exist.
     */
    public void showTutorial() {

        b.f_2 _UITourBuilder = new b.f_2(context);
        _UITourBuilder.f(context.getResources().getString(R.string.click_here_when_you_finishing_app_set));
        _UITourBuilder.b(m.a.a.a.d.a.anywhere);
        _UITourBuilder.c(ui.alignment.Alignment.center);
        _UITourBuilder.e(binding.searchButton);
        tutorialBuilder = _UITourBuilder;

        tutorialSequence = tutorialBuilder.a();
        tutorialSequence.D();
    }

    /**
     * Without the stored agreement, the permission dialog comes first and nothing is saved.
     * Because || short-circuits, premium or trial users save at once and never reach
     * hasTooManyPrivateApps, so one_app_special is not refreshed for them. Other users save only
     * when the limit is not exceeded; otherwise SubscribeDialog opens.
     */
    public void onAddAppClick() {

        if (AppPrefManager.getBooleanPref("agree_on_read_app_list", false)) {


            if (AppPrefManager.isPremiumOrFreeTrail() || !hasTooManyPrivateApps()) {
                saveSelectedApps();
            } else {
                new SubscribeDialog(context.getResources().getString(R.string.only_three_apps_allowed)).show(((FragmentActivity) this.context).getSupportFragmentManager(), "SubscribeDialog");
            }

        } else {

            showPermissionDialog();

        }
    }

    /**
     * The adapter starts on the still-empty apps list and is filled when loadApps completes. The
     * loading bar shown here is hidden either by onLoadDone or by the dialog's close, reject or
     * accept path.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        binding.appList.setLayoutManager(new LinearLayoutManager(context));
        binding.appList.setNestedScrollingEnabled(true);

        adapter = new AppListAdapter(this, context);
        adapter.setApps(apps);
        binding.appList.setAdapter(adapter);

        binding.loadingBar.setVisibility(View.VISIBLE);

        if (AppPrefManager.getBooleanPref("agree_on_read_app_list", false)) {
            loadApps();
            binding.statusText.setVisibility(View.GONE);

        } else {
            showPermissionDialog();
            binding.statusText.setVisibility(View.VISIBLE);
        }

        binding.statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                binding.loadingBar.setVisibility(View.GONE);
                showPermissionDialog();
            }
        });

        binding.checkBoxPublic.setOnCheckedChangeListener((buttonView, isChecked) -> onPublicChecked(buttonView, isChecked));
        // Private is checked before its listener is attached, so this first state does not run
        // markAllPrivate, and apps keep whatever type they were loaded with.
        binding.checkBoxPrivate.setChecked(true);
        binding.checkBoxPrivate.setOnCheckedChangeListener((buttonView, isChecked) -> onPrivateChecked(buttonView, isChecked));

        binding.checkBoxSpecial.setOnCheckedChangeListener((buttonView, isChecked) -> onSpecialChecked(buttonView, isChecked));

        binding.searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                Log.d("Fr_AppStatus", "charSequence ->" + charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Log.d("Fr_AppStatus", "afterTextChanged ->" + editable.toString());
                String query = editable.toString();
                // Lowercased here because filterApps compares it against lowercased names.
                filterApps(query.toLowerCase());
            }
        });

        binding.copyrightText.setText(Html.fromHtml(context.getResources().getString(R.string.appFooter)));
    }

    /**
     * isPressed is true only for a user tap, so the setChecked(false) calls on the other two boxes
     * do not re-enter their handlers. Unchecking a box changes no types.
     */
    private void onSpecialChecked(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) if (isChecked) {

            markAllSpecial();
            binding.checkBoxPrivate.setChecked(false);
            binding.checkBoxPublic.setChecked(false);

        }
    }

    private void onLoadDone() {

        adapter.notifyDataSetChanged();
        binding.loadingBar.setVisibility(View.GONE);
    }

    /**
     * Same guard as onSpecialChecked. A tap that checks Private sets type 1 and clears the other
     * two boxes.
     */
    private void onPrivateChecked(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) if (isChecked) {

            markAllPrivate();
            binding.checkBoxPublic.setChecked(false);
            binding.checkBoxSpecial.setChecked(false);

        }
    }

    /**
     * Same guard as onSpecialChecked. A tap that checks Public sets type 0 and clears the other
     * two boxes.
     */
    private void onPublicChecked(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            if (isChecked) {
                markAllPublic();
                binding.checkBoxPrivate.setChecked(false);
                binding.checkBoxSpecial.setChecked(false);

            }
        }
    }

    /**
     * Leaves statusText visible so the user has a way back to the permission dialog.
     */
    private void onDialogClose(Dialog dialog, View view) {
        dialog.dismiss();
        binding.loadingBar.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.VISIBLE);
    }

    private void onDialogReject(Dialog dialog, View view) {
        dialog.dismiss();
        binding.loadingBar.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps both the fragment's list and the adapter in step with the type the user picked for one
     * app, then refreshes the rows shown, which a search may have narrowed.
     */
    @Override
    public void onAppSelected(PInfo pInfo, int type) {


        // indexOf matches by equals, and pInfo must be found in apps, because get needs a valid
        // index. Updating the element in apps lets the counting and saving steps see the new type.
        int pos = apps.indexOf(pInfo);

        Log.d("Fr_AppStatus", "setTypeByApp INDEX OF" + pos);
        apps.get(pos).setType(type);

        adapter.updateAppType(pInfo, type);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs before onCreateView, so context and the Firebase references are ready for every later
     * callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance().getReference();
        iconsReference = FirebaseDatabase.getInstance().getReference("APPICONS");
        storageReference = FirebaseStorage.getInstance().getReference();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setPresenter hands this fragment to the inflated layout binding.
        binding = AppStatusBinding.inflate(inflater, container, false);
        binding.setPresenter(this);
        return binding.getRoot();
    }


}
