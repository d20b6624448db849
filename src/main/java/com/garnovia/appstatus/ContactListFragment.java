package com.garnovia.appstatus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnovia.LoginActivity;
import com.garnovia.MainActivity;
import com.garnovia.R;
import com.garnovia.adapter.ContactListAdapter;
import com.garnovia.adapter.viewholder.ContactViewHolder;
import com.garnovia.binding.ContactListBinding;
import com.garnovia.callback.ContactCheckListener;
import com.garnovia.database.AppPrefManager;
import com.garnovia.model.ContactModel;
import com.garnovia.service.UserSyncTask;
import com.garnovia.details.WebDocFragment;
import com.garnovia.utility.AppUtils;
import com.garnovia.utility.ContactsReader;
import com.garnovia.utility.KeyboardUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ContactListFragment extends Fragment implements ContactCheckListener {
    private static final String TAG = "Fr_ContactList";
    LinearLayoutManager layoutManager;
    private List<ContactModel> mCurrentData = new ArrayList<>();
    private List<ContactModel> contacts;
    private List<ContactModel> mTotalSearchData;
    private boolean isLoading = false;
    private ContactListBinding binding;
    private boolean isOnSearch = false;
    private Handler handler = new Handler();
    private int pageCount = 0;
    private Context context;
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;
    private DatabaseReference contactsRef;
    private DatabaseReference userRef;
    private m.a.a.a.b tutorial;
    private m.a.a.a.b.f_2 tutorialBuilder;
    private ContactListAdapter adapter;
    long start;
    boolean firstPageShown = false;


    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        pageCount = 0;
        // The Search action, the Done action and a hardware Enter key-down all run the same
        // search; returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Log.d(TAG, "afterTextChanged ->" + binding.searchField.getText().toString());
            KeyboardUtils.hideKeyboard(getActivity());
            searchContacts(binding.searchField.getText().toString().toLowerCase());
            return true;
        } else if (actionId == EditorInfo.IME_ACTION_DONE || event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            Log.d(TAG, "afterTextChanged ->" + binding.searchField.getText().toString());
            KeyboardUtils.hideKeyboard(getActivity());
            searchContacts(binding.searchField.getText().toString().toLowerCase());
            return true;
        }
        return false;
    }

    private void requestMore() {
        if (!isLoading)
            getContactList();
    }

    private void handleScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View view = v.getChildAt(v.getChildCount() - 1);
        if (view == null) return;

        // Zero or more once the bottom of the last child is in view, since child height minus
        // viewport height is the largest scroll offset. With a 3000 px child in a 1000 px
        // viewport, scrollY 2000 gives 0.
        int diff = scrollY - (view.getMeasuredHeight() - v.getMeasuredHeight());

        // Only a downward scroll at the bottom requests another page, 100 ms later.
        if (diff >= 0 && scrollY > oldScrollY) {
            binding.loadingBar.setVisibility(View.VISIBLE);
            handler.postDelayed(() -> requestMore(), 100);
        }
    }

    private void onPermissionInfoClick(View v) {
        showPermissionDialog();
    }

    private void onSearchResults(List<ContactModel> results) {
        Log.d(TAG, "onSearch -> model " + results.size());
        // The previous result list is cleared before the field switches to the new one. An empty
        // result requests no page.
        mTotalSearchData.clear();
        mTotalSearchData = results;
        if (results.size() > 0) {
            getContactList();
        }
    }

    private void onTutorialClick(View v) {
        int id = v.getId();
        // A tap on btn_done leaves tutorial as it is.
        if (id == R.id.btn_done) {
            return;
        }
        if (id == R.id.r1) {
            tutorialBuilder.f(context.getResources().getString(R.string.click_here_when_you_finishing_special_set));
            m.a.a.a.b.f_2 tb = tutorialBuilder;
            tb.e(binding.btnAdd);
            tb.a();
        }

        tutorial = tutorialBuilder.a();
        tutorial.D();
    }


    /**
     * Rejection to read contacts
     */
    private void onRejectPermission(Dialog dialog, View v) {
        binding.loadingBar.setVisibility(View.GONE);
        binding.layoutBottom.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }

    /**
     * Marks every loaded contact, not only the rows currently shown.
     */
    private void setAllSpecial(boolean isChecked) {
        for (ContactModel contact :
                contacts) {
            contact.setSpecial(isChecked);
        }
        binding.contactList.post(() -> finishSpecialUpdate());
    }

    private void onAcceptPermission(String[] permissions, Dialog dialog, View v) {
        // 112 must match the request code checked in onRequestPermissionsResult.
        requestPermissions(permissions, 112);
        dialog.dismiss();
    }

    /**
     * Pages through the full contact list, or through mTotalSearchData while a search is active,
     * ten items per page. Pages are cumulative: mCurrentData is cleared first, so getPageItems
     * starts at index 0 and ends at pageCount * 10. With 25 contacts, successive calls show 10,
     * 20, then 25 items; a fourth call finds 30 not below 25 and shows the "no more contacts"
     * toast. mCurrentData is the adapter's list, so this runs on the main thread.
     */
    private void getContactList() {
        Log.d(TAG, "getContactList -> isOnSearch " + isOnSearch + " mTotalSearchData ize = " + mTotalSearchData.size());
        if (!isOnSearch) {
            if (pageCount * 10 < contacts.size()) {
                pageCount++;
                mCurrentData.clear();
                // mCurrentData is refilled in place; the field is never reassigned, and it is the
                // same list handed to the adapter in onViewCreated.
                mCurrentData.addAll(getPageItems(contacts, mCurrentData.size()));
                Log.d(TAG, "mCurrentData = " + mCurrentData.size());
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> notifyPageLoaded());
            } else {
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> showNoMoreToast());
            }
            if (getActivity() != null)
                getActivity().runOnUiThread(() -> hideLoading());
        } else {
            if (pageCount * 10 < mTotalSearchData.size()) {
                pageCount++;
                mCurrentData.clear();
                mCurrentData.addAll(getPageItems(mTotalSearchData, mCurrentData.size()));
                Log.d(TAG, "mCurrentData = " + mCurrentData.size());
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> finishSearchPage());
            } else {
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> finishEmptySearch());
            }
        }
        isLoading = false;
        try {
            if (!mCurrentData.isEmpty()) {
                // Highlights the first row 1.8 seconds after a non-empty page. If position 0 has
                // no view holder by then, highlightFirstItem does nothing.
                new Handler(Looper.getMainLooper()).postDelayed(() -> scheduleHighlight(), 1800L);
            }
        } catch (Exception ignore) {
        }
    }

    private void readContacts() {
        ContactsReader.readContacts(context).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<ContactModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                start = System.currentTimeMillis();
                Log.d(TAG, "start =" + start);
            }

            @Override
            public void onNext(ContactModel contactModel) {
                contacts.add(contactModel);
                Log.d(TAG, "readContacts mTotalData = " + contacts.size());
                // The first page is shown as soon as more than 20 contacts have arrived, so the
                // list fills before reading finishes; firstPageShown makes this happen only once.
                // The completion callback calls getContactList again.
                if (!firstPageShown) {
                    if (contacts.size() > 20) {
                        firstPageShown = true;
                        getContactList();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                Long millis = System.currentTimeMillis() - start;
                // Seconds within the current minute, used only for the log: 75,000 ms gives 75 -
                // 60 = 15.
                long sec = TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
                Log.d(TAG, "end =" + sec + "seconds duration = " + millis);
                getContactList();
            }
        });
    }

    private void searchContacts(String query) {
        Log.d(TAG, "searchForAnContact -> charicter " + query);
        // Any non-empty query switches paging to mTotalSearchData; an empty one returns to the
        // full list from the first page.
        isOnSearch = !query.isEmpty();
        if (query.isEmpty()) {
            pageCount = 0;
            mCurrentData.clear();
            getContactList();
        } else {
            mCurrentData.clear();
            notifyAdapterChanged();
            pageCount = 0;
            // Case-insensitive substring match on the name; contacts with a null name never match.
            // The matches go to onSearchResults.
            Observable
                    .fromIterable(contacts).observeOn(AndroidSchedulers.mainThread())
                    .filter(contact ->
                            contact.getName() != null && contact.getName().toLowerCase()
                                    .contains(query.toLowerCase()))
                    .doOnNext(contact -> Log.d(TAG, "objects one by one ->" + contact.getName()))
                    .toList().subscribe(filteredContacts -> onSearchResults(filteredContacts));
        }
    }

    private void showPermissionDialog() {
        binding.loadingBar.setVisibility(View.GONE);
        String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.contact_pemriton_dialog);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        final TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
        final TextView dialogBody = dialog.findViewById(R.id.dialog_body);
        final Button btnReject = dialog.findViewById(R.id.btn_reject);
        final Button btnAccept = dialog.findViewById(R.id.btn_accept);
        dialogTitle.setText(getResources().getString(R.string.contact_permission_needed));
        String body = getResources().getString(R.string.contact_permission_content);
        SpannableStringBuilder sb = new SpannableStringBuilder(body);
        // The body text resource must contain "full policy"; 11 is its length. If the phrase is
        // absent, indexOf returns -1 and setSpan rejects the range.
        int fIndex = sb.toString().indexOf("full policy");
        int lIndex = sb.toString().indexOf("full policy") + 11;
        // Needed for the ClickableSpan to receive taps.
        dialogBody.setMovementMethod(LinkMovementMethod.getInstance());
        // The link casts context to LoginActivity, so this dialog must be hosted there; any other
        // host makes the cast throw.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View v) {
                ((LoginActivity) context).showFragment(new WebDocFragment());
                dialog.dismiss();
            }
        };
        sb.setSpan(clickableSpan, fIndex, lIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.BLUE), fIndex, lIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialogBody.setText(sb, TextView.BufferType.SPANNABLE);
        iv_close.setOnClickListener(view -> dialog.dismiss());
        btnReject.setOnClickListener(view -> onRejectPermission(dialog, view));
        btnAccept.setOnClickListener(view -> onAcceptPermission(permissions, dialog, view));

        dialog.show();
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(lWindowParams.width, lWindowParams.height);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @SuppressLint("StaticFieldLeak")
    private void uploadContacts() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                String uid = currentUser.getUid();
                for (ContactModel item :
                        contacts
                ) {
                    ContactModel contact = new ContactModel();
                    contact.setId(item.getId());
                    contact.setName(item.getName());
                    contact.setEmail(item.getEmail());
                    contact.setSpecial(item.special);
                    contact.setMobileNumber(item.getMobileNumber());
                    contact.setInTheApp(false);
                    contact.setAccountId("");
                    DatabaseReference ref = contactsRef.child(uid).child(AppUtils.normalizePhone(item.getMobileNumber()));
                    // setValue queues the write and returns; onPostExecute runs once all writes
                    // are queued, not once the database has confirmed them.
                    ref.setValue(contact);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                binding.loadingBar.setVisibility(View.GONE);
                Integer accountStatus = 0;
                // Account status 0 is stored both remotely and in AppPrefManager before
                // MainActivity replaces this screen.
                userRef.child(currentUser.getUid()).child("accountStatus").setValue(accountStatus);
                AppPrefManager.putIntPref("ACCOUNTSTATUS", accountStatus);
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                ((Activity) context).finish();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                binding.loadingBar.setVisibility(View.VISIBLE);
            }

        }.execute();
    }

    private static boolean arePermissionsGranted(Context context, String... permissions) {
        // Version 23 of the Android SDK introduces runtime permissions. So if the app will be
        // installed on older versions, we dont need to check if the app has the permission granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context == null || permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private boolean hasSpecialSelected() {
        int selectedCount = 0;
        // When "one_app_special" is false no selection is required and the upload may proceed.
        boolean hasMinOne = AppPrefManager.getBooleanPref("one_app_special", false);
        if (hasMinOne) {
            for (ContactModel item : contacts) {
                if (item.special) selectedCount++;
            }
        } else return true;
        return selectedCount > 0;
    }

    private void finishSpecialUpdate() {
        adapter.notifyDataSetChanged();
        binding.loadingBar.setVisibility(View.GONE);
    }

    private void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    private void showNoMoreToast() {
        Toast.makeText(context, "no more contacts", Toast.LENGTH_LONG).show();
    }

    private void hideLoading() {
        binding.loadingBar.setVisibility(View.GONE);
    }

    private void finishSearchPage() {
        adapter.notifyDataSetChanged();
        binding.loadingBar.setVisibility(View.GONE);
    }

    private void finishEmptySearch() {
        binding.loadingBar.setVisibility(View.GONE);
    }

    private void highlightFirstItem() {
        final ContactViewHolder holder = (ContactViewHolder) binding.contactList.findViewHolderForLayoutPosition(0);
        if (holder != null && AppUtils.isFirstTimeContactPage()) {
            adapter.showPrompt(holder);
        }
    }

    private void scheduleHighlight() {
        binding.contactList.post(() -> highlightFirstItem());
    }

    private void notifyPageLoaded() {
        adapter.notifyDataSetChanged();
    }

    private void onSelectAllChanged(CompoundButton v, boolean isChecked) {
        setAllSpecial(isChecked);
    }

    private void onSearchClick(View v) {
        KeyboardUtils.hideKeyboard(getActivity());
        pageCount = 0;
        Log.d(TAG, "afterTextChanged ->" + binding.searchField.getText().toString());
        searchContacts(binding.searchField.getText().toString().toLowerCase());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 112) {
            // An empty grantResults counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                readContacts();
                binding.layoutBottom.setVisibility(View.GONE);
            } else {
                binding.layoutBottom.setVisibility(View.VISIBLE);
                Toast.makeText(context, "The app was not allowed to read your contact", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a new UserSyncTask every time the fragment resumes.
        new UserSyncTask(context).execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void startUpload() {
        if (hasSpecialSelected()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
                boolean hasPermission = arePermissionsGranted(context, permissions);
                if (!hasPermission) {
                    showPermissionDialog();
                } else {
                    uploadContacts();
                }
            } else {
                uploadContacts();
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.at_least_one_app), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutManager = new LinearLayoutManager(context);
        binding.contactList.setLayoutManager(layoutManager);
        binding.contactList.setHasFixedSize(true);
        // Paging is driven by the outer scrollView's listener (handleScroll), not by the
        // RecyclerView.
        binding.contactList.setNestedScrollingEnabled(false);
        binding.loadingBar.setVisibility(View.VISIBLE);
        // contacts and mTotalSearchData are created here, before reading starts and before any
        // listener can use them.
        contacts = new ArrayList<>();
        mTotalSearchData = new ArrayList<>();
        adapter = new ContactListAdapter(this, context);
        binding.contactList.setAdapter(adapter);
        adapter.setContacts(mCurrentData);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
            boolean hasPermission = arePermissionsGranted(context, permissions);
            if (!hasPermission) {
                showPermissionDialog();
                binding.layoutBottom.setVisibility(View.VISIBLE);
            } else {
                readContacts();
                binding.layoutBottom.setVisibility(View.GONE);
            }
        } else {
            readContacts();
        }

        binding.checkBoxAll.setOnCheckedChangeListener((compoundButton, isChecked) -> onSelectAllChanged(compoundButton, isChecked));
        binding.btnSearch.setOnClickListener(v -> onSearchClick(v));
        binding.searchField.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));


        binding.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d(TAG, "afterTextChanged ->" + editable.toString());
                if (editable.toString().isEmpty()) {
                    // Clearing the field restores the unfiltered list.
                    searchContacts("");
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d(TAG, "charSequence ->" + charSequence);
            }
        });


        binding.copyrightText.setText(Html.fromHtml(context.getResources().getString(R.string.appFooter)));
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, scX, scY, oldscX, oldscY) -> handleScroll(nestedScrollView, scX, scY, oldscX, oldscY));
        binding.layoutBottom.setOnClickListener(v -> onPermissionInfoClick(v));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactsRef = FirebaseDatabase.getInstance().getReference("MYCONTACTS");
        userRef = FirebaseDatabase.getInstance().getReference("USER");
        mAuth = FirebaseAuth.getInstance();
        // Read once here; uploadContacts requires it to be non-null.
        currentUser = mAuth.getCurrentUser();
    }


    @Override
    public void onAttach(@NonNull Context c) {
        super.onAttach(c);
        context = c;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ContactListBinding.inflate(inflater, container, false);
        binding.setPresenter(this);
        return binding.getRoot();
    }

    public void showTutorial() {
        // Built only once; later calls do nothing while tutorial is set.
        if (tutorial == null) {
            tutorialBuilder = new m.a.a.a.b.f_2(context);
            tutorialBuilder.f(context.getResources().getString(R.string.click_here_All_spical_list));
            tutorialBuilder.b(m.a.a.a.d.a.anywhere);
            tutorialBuilder.c(ui.alignment.Alignment.center);
            tutorialBuilder.e(binding.btnAdd);
            tutorialBuilder.d(view -> onTutorialClick(view));
            tutorial = tutorialBuilder.a();
            tutorial.D();
        }
    }

    /**
     * Returns a view backed by data, not a copy, from fromIndex up to pageCount * 10, capped
     * at data.size(). fromIndex must not exceed that end, or subList throws.
     */
    public List<ContactModel> getPageItems(List<ContactModel> data, int fromIndex) {
        return data.subList(fromIndex, Math.min(data.size(), pageCount * 10));
    }

    @Override
    public void onContactChecked(ContactModel contact, boolean isChecked) {
        // The contact must be in contacts by equals; otherwise index is -1 and get throws.
        int index = contacts.indexOf(contact);
        Log.d(TAG, "list index == " + index + " contact == " + contact.toString());
        contacts.get(index).setSpecial(isChecked);
        binding.contactList.post(() -> notifyAdapterChanged());
    }
}
