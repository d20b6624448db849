/*
 * Shows the signed-in user's contacts in a paged list. Each contact, or all of them at once, can
 * be marked special, and the list can be searched by name. When connected, pages of pageSize
 * contacts are read by key from the user's MYCONTACTS node through live listeners kept in
 * pageListeners and removed in onDestroyView, and one full read passes every remote contact to the
 * view model's saveContact. Offline, the view model's contact list fills allContacts and pages of
 * 20 are cut from it. Special flags go to the local repository and, when connected, to MYCONTACTS
 * and, for contacts in the app, to MYFRINDS.
 */
package com.garnovia.fragments;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.lifecycle.ViewModelProviders;

import com.garnovia.R;
import com.garnovia.database.AppPrefManager;
import com.garnovia.adapter.ContactAdapter;
import com.garnovia.binding.ContactBinding;
import com.garnovia.model.ContactModel;
import com.garnovia.callback.ContactCheckListener;
import com.garnovia.repository.ContactRepository;
import com.garnovia.repository.ContactViewModel;
import com.garnovia.utility.AppUtils;
import com.garnovia.utility.KeyboardUtils;
import com.garnovia.utility.NetworkUtil;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is handed to its adapter as a ContactCheckListener, and onContactChecked handles a
 * change to one contact's special flag.
 */
public class ContactsFragment extends Fragment implements ContactCheckListener {
    private FirebaseAuth auth;
    private FirebaseUser currentUser;
    /**
     * specialRef and contactsRef are set to the same MYCONTACTS path in onCreate, so bulk and
     * single special writes land in the same nodes.
     */
    private DatabaseReference specialRef;
    private DatabaseReference contactsRef;
    private DatabaseReference friendsRef;
    private ContactViewModel viewModel;
    private ContactBinding binding;
    /**
     * True while the search field holds any text. It stops scroll paging and makes
     * onContactChecked look in filteredContacts first.
     */
    private boolean searching = false;
    /**
     * Null until the first search, then replaced by filterContacts and showSearchResults.
     * onContactsLoaded rebuilds the pages only while it is null or empty.
     */
    private List<ContactModel> filteredContacts;
    /**
     * Offline items handed to the adapter. They are always the leading entries of allContacts in
     * order, because loadNextPage uses its size as the next start index.
     */
    private List<ContactModel> pageItems = new ArrayList<>();
    private ContactAdapter adapter;
    /**
     * Used only by the online limitToFirst query. Offline paging uses a fixed 20.
     */
    private int pageSize = 13;
    /**
     * Number of offline pages of 20 shown so far. getPageSublist ends its slice at pageIndex * 20.
     */
    private int pageIndex = 0;
    private boolean loadingMore = false;
    /**
     * Online, this grows across every page listener. Offline, it is replaced on each view model
     * emission.
     */
    private ArrayList<ContactModel> allContacts = new ArrayList<>();
    /**
     * Listeners added by loadContactsFromDb, each registered on a query under
     * contactsRef.child(uid).
     */
    private final List<ValueEventListener> pageListeners = new ArrayList<>();
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void updateEmptyState() {
        adapter.notifyDataSetChanged();
        binding.loadingBar.setVisibility(View.GONE);
        if (allContacts.size() < 1) {
            binding.noContactLayout.setVisibility(View.VISIBLE);
        } else {
            binding.noContactLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on context having been assigned in onAttach first. A null context throws here.
        repository = new ContactRepository((Application) context.getApplicationContext());
        specialRef = FirebaseDatabase.getInstance().getReference("MYCONTACTS");
        contactsRef = FirebaseDatabase.getInstance().getReference("MYCONTACTS");
        friendsRef = FirebaseDatabase.getInstance().getReference("MYFRINDS");
        auth = FirebaseAuth.getInstance();
        // The user is read once. Every later path uses currentUser.getUid(), so with no signed-in
        // user the first remote call throws a NullPointerException.
        currentUser = auth.getCurrentUser();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ContactBinding.inflate(inflater, container, false);
        binding.setPresenter(this);
        return binding.getRoot();
    }

    /**
     * Created in onCreate. updateContactAsync stores each changed special flag locally, both
     * online and offline.
     */
    private ContactRepository repository;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pages' listeners keep their contacts up to date while the list shows them.
        pageListeners.forEach(contactsRef.child(currentUser.getUid())::removeEventListener);
        // Clearing the list keeps a recreated view from trying to remove listeners that are
        // already detached.
        pageListeners.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same view model instance is returned when the view is
        // recreated.
        viewModel = ViewModelProviders.of(this).get(ContactViewModel.class);
        binding.loadingBar.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.contactList.setLayoutManager(layoutManager);
        adapter = new ContactAdapter(this, context);
        binding.contactList.setItemViewCacheSize(50);
        binding.contactList.setAdapter(adapter);
        binding.copyrightText.setText(Html.fromHtml(context.getResources().getString(R.string.appFooter)));
        // When connected, contacts come from the remote reference. Otherwise they come from the
        // view model through loadContactsOffline.
        if (NetworkUtil.isConnected2(context)) {
            // The sync does a single read of the whole contacts node and saves each child through
            // the view model, so offline mode has data later.
            new Thread(() -> syncContactsFromDb()).start();
            // allContacts keeps its entries when the view is recreated on the same fragment
            // instance. In that case the adapter is refilled from it with no new first-page read
            // and no page listener attached.
            if (allContacts.size() > 0) {
                adapter.addContacts(allContacts);
            } else {
                loadContactsFromDb(null);
            }
        } else {
            loadContactsOffline(null);
        }
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onListScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY));
        // The box state is restored before its listener is attached, so restoring it does not
        // start a bulk update.
        boolean isSpecial = AppPrefManager.getBooleanPref("isspecialist", false);
        binding.checkBoxAll.setChecked(isSpecial);
        binding.checkBoxAll.setOnCheckedChangeListener((compoundButton, isChecked) -> onSpecialToggled(compoundButton, isChecked));
        binding.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Log.d("Fr_Contact", "afterTextChanged ->" + s.toString());
                // Typing only sets the flag. A search starts from the search button, while an
                // emptied field resets the list at once.
                if (!s.toString().isEmpty()) {
                    searching = true;
                } else {
                    searching = false;
                }
                // Emptying the field resets the list. filteredContacts is cleared so
                // onContactsLoaded rebuilds pages again, and allContacts is cleared so
                // isAlreadyLoaded starts fresh.
                if (s.toString().isEmpty()) {
                    if (getActivity() != null) {
                        KeyboardUtils.hideKeyboard(getActivity());
                    }
                    if (adapter != null) {
                        if (filteredContacts != null)
                            filteredContacts.clear();
                        if (allContacts != null)
                            allContacts.clear();
                        adapter.clearContacts();
                    }
                    if (NetworkUtil.isConnected2(context)) {
                        loadContactsFromDb(null);
                    } else {
                        loadContactsOffline(null);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.d("Fr_Contact", "charSequence ->" + charSequence);

            }
        });
        binding.searchButton.setOnClickListener(v -> onSearchClicked(v));
    }

    /**
     * The preference is stored on every change, including setChecked(false) from onContactChecked.
     * Only a press by the user marks or unmarks every contact, because isPressed is false for
     * programmatic changes.
     */
    private void onSpecialToggled(CompoundButton compoundButton, boolean isChecked) {
        Log.wtf("Fr_Contact", "AddAllSpecialList IS CHECKED ==" + isChecked);
        AppPrefManager.putBooleanPref("isspecialist", isChecked);
        if (compoundButton.isPressed()) {
            if (NetworkUtil.isConnected2(context)) {
                markAllSpecialOnline(isChecked);
            } else {
                markAllSpecialAsync(isChecked);
            }
        }

    }

    private void onSearchClicked(View v) {
        // The text is lower-cased but not trimmed, so a field holding only spaces is searched for
        // as is rather than resetting the list.
        filterContacts(binding.searchField.getText().toString().toLowerCase());
        if (getActivity() != null) {
            KeyboardUtils.hideKeyboard(getActivity());
        }
    }

    // Appends the next page of 20 locally stored contacts to the list
    private void loadNextPage() {
        Log.d("Fr_Contact", "getContactList -> isOnSearch " + searching + " mTotalSearchData ize = " + allContacts.size());
        // There are no more items once pageIndex * 20 reaches the list size. With 45 contacts,
        // calls show 0–20, 20–40 and 40–45, and the fourth call (60 >= 45) only hides the progress
        // bar.
        if (!(pageIndex * 20 < allContacts.size())) {
            if (getActivity() != null) {
                // This runs on the main thread, posted to the list, so runOnUiThread runs at once.
                getActivity().runOnUiThread(() -> hideProgress());
            }
        } else {
            pageIndex++;
            // pageIndex is raised first, so the slice runs from the items already shown up to the
            // new page end.
            pageItems.addAll(getPageSublist(allContacts, pageItems.size()));
            adapter.assignContacts(pageItems);
            Log.d("Fr_Contact", "mCurrentData = " + pageItems.size());
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> updateEmptyState());
            }
        }
        // This is cleared on every exit so the offline scroll handler can start the next page. It
        // stays true only while a page load is pending.
        loadingMore = false;
    }

    /**
     * Returns a view of list from index up to min(size, pageIndex * 20), called after pageIndex is
     * raised. With pageIndex 2, index 20 and 45 items, it returns items 20–39. addAll copies the
     * elements out of this view.
     */
    public List<ContactModel> getPageSublist(List<ContactModel> list, int index) {
        int max = Math.min(list.size(), pageIndex * 20);
        return list.subList(index, max);
    }

    private void hideProgress() {
        binding.loadingBar.setVisibility(View.GONE);
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    private void notifySearchItemChanged(int index) {
        adapter.notifyItemChanged(index);
    }

    private void notifyListItemChanged(int index) {
        adapter.notifyItemChanged(index);
    }

    private void notifyChangedAt(int index) {
        adapter.notifyItemChanged(index);
    }

    /**
     * Called from searchLocally's subscriber on a computation thread. The full refresh is posted
     * to the list so it runs on the main thread.
     */
    private void showSearchResults(List<ContactModel> filteredContacts) {
        this.filteredContacts = filteredContacts;
        adapter.replaceContacts(filteredContacts);
        binding.contactList.post(() -> refreshAdapter());
    }

    /**
     * Filtering runs on the computation scheduler. A contact matches if its lower-cased name
     * contains the lower-cased text, so "an" matches "Ana" and "Jordan", and null names are
     * skipped. toList then hands every match to showSearchResults as one list, which may be empty.
     */
    private void searchLocally(String searchText) {
        Observable.fromIterable(allContacts)
                .observeOn(Schedulers.computation())
                .filter(contact -> contact.getName() != null && contact.getName()
                        .toLowerCase().contains(searchText.toLowerCase()))
                .doOnNext(contact -> Log.d("Fr_Contact", "objects one by one ->" + contact.getName()))
                .toList()
                .subscribe((Consumer<List>) filterList -> showSearchResults(filterList));

    }

    /**
     * Reads the user's whole contacts node once rather than page by page. allContacts and
     * filteredContacts are not touched.
     */
    private void searchRemotely(String searchText) {
        binding.loadingBar.setVisibility(View.VISIBLE);
        contactsRef.child(currentUser.getUid())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onCancelled(@NonNull DatabaseError dbError) {
                        binding.loadingBar.setVisibility(View.GONE);
                        Log.d("Fr_Contact", "databaseError = " + dbError.getMessage());
                    }

                    Runnable notifyDataSetChangedRunnable = () -> refreshAdapterOnChange();

                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        List<ContactModel> filterList = new ArrayList();
                        try {
                            if (dataSnapshot != null && dataSnapshot.exists()) {
                                for (DataSnapshot data : dataSnapshot.getChildren()) {
                                    // Only children that have child nodes are read as contacts, so
                                    // plain leaf values are skipped.
                                    if (data.getChildrenCount() > 0) {
                                        ContactModel contactModel = data.getValue(ContactModel.class);
                                        // Names are matched case-insensitively as substrings,
                                        // keeping only the first of equal contacts. Contacts with
                                        // a null name never match.
                                        if (contactModel != null && contactModel.name != null && contactModel.name.toLowerCase().contains(searchText.toLowerCase()) &&
                                                !filterList.contains(contactModel)) {
                                            filterList.add(contactModel);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }

                        // If an exception stopped the loop, the matches gathered up to that point
                        // are still shown.
                        adapter.replaceContacts(filterList);
                        binding.contactList.post(notifyDataSetChangedRunnable);
                        binding.loadingBar.setVisibility(View.GONE);
                    }

                    private void refreshAdapterOnChange() {
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * A new filteredContacts list is made on each call. An empty text resets and reloads the full
     * list the same way an emptied search field does.
     */
    private void filterContacts(String searchText) {
        filteredContacts = new ArrayList<>();
        if (searchText.isEmpty()) {
            if (adapter != null) {
                filteredContacts.clear();
                allContacts.clear();
                adapter.clearContacts();
            }
            if (NetworkUtil.isConnected2(context)) {
                loadContactsFromDb(null);
            } else {
                loadContactsOffline(null);
            }
        } else {
            if (NetworkUtil.isConnected2(context)) {
                searchRemotely(searchText);
            } else {
                searchLocally(searchText);
            }
        }
    }

    @Override
    public void onContactChecked(ContactModel ckeckedModel, boolean isChecked) {
        // Any single change clears the all-special preference and unticks the box. Since this is
        // not a press, onSpecialToggled only stores the preference and does not unmark everything.
        AppPrefManager.putBooleanPref("isspecialist", false);
        binding.checkBoxAll.setChecked(false);
        if (NetworkUtil.isConnected2(context)) {
            Log.wtf("Fr_Contact", "addToSpecialList CALLED");
            if (searching) {
                // The passed model itself is changed and saved. Its index in filteredContacts is
                // used only to refresh that row.
                ckeckedModel.setSpecial(isChecked);
                repository.updateContactAsync(ckeckedModel);
                // The phone number is normalized with AppUtils.normalizePhone to form the child
                // key under the user's contacts node.
                contactsRef
                        .child(currentUser.getUid())
                        .child(AppUtils.normalizePhone(ckeckedModel.getMobileNumber()))
                        .child("special")
                        .setValue(isChecked);
                if (ckeckedModel.isInTheApp()) {
                    Log.d("Fr_Contact", "PHONE NUMBER =" + ckeckedModel.getMobileNumber()
                            + " account id =" + ckeckedModel.getAccountId());
                    // For contacts in the app, the flag is also written under MYFRINDS, at the
                    // contact's account id and then this user's uid.
                    friendsRef.child(ckeckedModel.getAccountId())
                            .child(currentUser.getUid())
                            .child("special")
                            .setValue(isChecked);
                }
                // If the contact is not in filteredContacts, indexOf gives -1 and get throws. The
                // catch then skips the row refresh, while the flag writes above are already done.
                try {
                    int indexOf = filteredContacts.indexOf(ckeckedModel);
                    ContactModel contactModel = filteredContacts.get(indexOf);
                    binding.contactList.post(() -> notifySearchItemChanged(indexOf));
                } catch (Exception e) {
                }
            } else {
                // The model must be found in allContacts by equals. Otherwise indexOf gives -1 and
                // get throws an exception that is not caught here.
                int indexOf = allContacts.indexOf(ckeckedModel);
                allContacts.get(indexOf).setSpecial(isChecked);
                repository.updateContactAsync(allContacts.get(indexOf));
                contactsRef
                        .child(currentUser.getUid())
                        .child(AppUtils.normalizePhone(allContacts.get(indexOf).getMobileNumber()))
                        .child("special")
                        .setValue(isChecked);
                if (allContacts.get(indexOf).isInTheApp()) {
                    Log.d("Fr_Contact", "PHONE NUMBER =" + allContacts.get(indexOf).getMobileNumber()
                            + " account id =" + allContacts.get(indexOf).getAccountId());
                    friendsRef.child(allContacts.get(indexOf).getAccountId())
                            .child(currentUser.getUid())
                            .child("special")
                            .setValue(isChecked);
                }
                binding.contactList.post(() -> notifyListItemChanged(indexOf));
            }
        } else {
            // Offline, only the local repository is updated, and the preference below records that
            // local contacts changed.
            int indexOf;
            ContactModel ckeckedContact;
            // Typed text that was not searched yet leaves the whole list shown.
            if (searching && filteredContacts != null && filteredContacts.contains(ckeckedModel)) {
                indexOf = filteredContacts.indexOf(ckeckedModel);
                ckeckedContact = filteredContacts.get(indexOf);
            } else {
                indexOf = allContacts.indexOf(ckeckedModel);
                ckeckedContact = allContacts.get(indexOf);
            }
            ckeckedContact.setSpecial(isChecked);
            repository.updateContactAsync(ckeckedContact);
            binding.contactList.post(() -> notifyChangedAt(indexOf));
            AppPrefManager.putBooleanPref("iscontactbeenchanged", true);
        }
    }


    /**
     * Reads the user's contacts node once and writes the flag under every existing key as it
     * stands, with no normalizing. allContacts and the adapter are not changed here.
     */
    private void markAllSpecialOnline(boolean isChecked) {
        specialRef.child(currentUser.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError dbError) {

            }

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    if (dataSnapshot.exists()) {
                        for (DataSnapshot data : dataSnapshot.getChildren()) {
                            String phone = data.getKey();
                            if (phone != null) {
                                specialRef
                                        .child(currentUser.getUid())
                                        .child(phone)
                                        .child("special")
                                        .setValue(isChecked);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void markAllSpecialAsync(boolean isChecked) {
        binding.contactList.post(() -> markAllSpecialLocal(isChecked));
    }

    /**
     * Reached only when offline. Each contact still goes through updateSpecialAt, which checks
     * connectivity again for that one contact.
     */
    private void markAllSpecialLocal(boolean isChecked) {
        // This runs on the main thread, posted by markAllSpecialAsync, so the view model's
        // emissions refill allContacts only after the loop. The UI refresh is posted to the list
        // once every contact is updated.
        for (int i = 0; i < allContacts.size(); i++) {
            allContacts.get(i).setSpecial(isChecked);
            updateSpecialAt(i, isChecked);
        }
        binding.contactList.post(() -> hideLoadingAndRefresh());
    }

    /**
     * Connectivity is checked per contact, so if the connection returns partway through the loop,
     * the remaining contacts are also written remotely.
     */
    private void updateSpecialAt(int i, boolean isChecked) {
        ContactModel thisContact = allContacts.get(i);
        if (NetworkUtil.isConnected2(context)) {
            specialRef
                    .child(currentUser.getUid())
                    .child(AppUtils.normalizePhone(thisContact.getMobileNumber()))
                    .child("special")
                    .setValue(isChecked);
            repository.updateContactAsync(thisContact);
        } else {
            repository.updateContactAsync(thisContact);
            AppPrefManager.putBooleanPref("iscontactbeenchanged", true);
        }
    }

    private void hideLoadingAndRefresh() {
        adapter.notifyDataSetChanged();
        binding.loadingBar.setVisibility(View.GONE);
    }

    /**
     * Started on a new thread. The Firebase client delivers the callback on the main thread. A
     * child that fails to convert or save is skipped, and the others are still saved.
     */
    private void syncContactsFromDb() {
        contactsRef.child(currentUser.getUid())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onCancelled(@NonNull DatabaseError dbError) {

                    }

                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        for (DataSnapshot data : dataSnapshot.getChildren()) {
                            try {
                                ContactModel contact = data.getValue(ContactModel.class);
                                viewModel.saveContact(contact);

                            } catch (Exception e) {
                            }
                        }
                    }
                });
    }

    /**
     * Uses ContactModel.equals in a linear scan of allContacts.
     */
    private Boolean isAlreadyLoaded(ContactModel contactModel) {
        return allContacts.contains(contactModel);
    }

    /**
     * startAt is inclusive. If it is the key of the last contact shown, for example k13 with keys
     * k1 to k30 and pageSize 13, the next page is k13 to k25. k13 then goes to updateContact, and
     * only 12 contacts are new.
     */
    private void loadContactsFromDb(String startAt) {
        binding.loadingBar.setVisibility(View.VISIBLE);
        // The listener stays attached, so any later change inside this page runs onDataChange
        // again. Known contacts are updated in place, and new ones are appended.
        pageListeners.add((startAt == null
                ? contactsRef.child(currentUser.getUid()).orderByKey()
                : contactsRef.child(currentUser.getUid()).orderByKey().startAt(startAt)).limitToFirst(pageSize).addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError dbError) {
                binding.loadingBar.setVisibility(View.GONE);
                Log.d("Fr_Contact", "databaseError = " + dbError.getMessage());
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                List<ContactModel> contacts = new ArrayList<>();
                try {
                    if (dataSnapshot != null && dataSnapshot.exists()) {
                        for (DataSnapshot data : dataSnapshot.getChildren()) {
                            if (data.getChildrenCount() > 0) {
                                ContactModel contactModel = data.getValue(ContactModel.class);
                                if (!isAlreadyLoaded(contactModel)) {
                                    allContacts.add(contactModel);
                                    contacts.add(contactModel);
                                } else {
                                    adapter.updateContact(contactModel);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }

                // Only contacts not seen before are appended, so a re-fired listener adds nothing
                // twice.
                adapter.addContacts(contacts);
                binding.loadingBar.setVisibility(View.GONE);
            }
        }));
    }

    private void loadContactsOffline(String startAt) {
        if (startAt == null) {
            // Earlier observers are removed first, so repeated resets do not stack several
            // observers on the same data.
            viewModel.getContacts().removeObservers(this);
            viewModel.getContacts().observe(this, contacts -> onContactsLoaded(contacts));
        } else {
            // A non-null startAt only posts the next page from allContacts. It is not used as a
            // query key offline.
            binding.contactList.post(() -> loadNextPage());
        }

    }

    private void onContactsLoaded(List<ContactModel> contacts) {
        allContacts.clear();
        // The whole list is replaced on each emission from the view model. Unless search results
        // are shown, the pages shown so far (at least the first, at most what the list fills) are
        // then built again from it, on the main thread.
        allContacts.addAll(contacts);
        if (filteredContacts == null || filteredContacts.isEmpty()) {
            // This steps pageIndex back one page, capped at the pages that fit. With pageIndex 3
            // and 45 items it becomes 2, and loadNextPage then shows all 45. With 15 items it
            // becomes 0, and one page of 15 is shown. With 0 items, min gives -1, clamped to 0.
            pageIndex = Math.max(Math.min(pageIndex, (allContacts.size() + 19) / 20) - 1, 0);
            pageItems = new ArrayList<>();
            binding.contactList.post(() -> loadNextPage());
        }
    }

    // Loads more contacts when scrolled down to the bottom outside of a search
    private void onListScrolled(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (v.getChildAt(v.getChildCount() - 1) != null) {
            // Fires when the scroll reaches the bottom while moving down. With content 2000 px
            // tall and a viewport of 800 px, that is any downward scroll to 1200 or more.
            if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                    scrollY > oldScrollY) {
                if (!searching) {
                    if (NetworkUtil.isConnected2(context)) {
                        binding.loadingBar.setVisibility(View.VISIBLE);
                        // Each such scroll event starts another page read from the adapter's last
                        // number and adds another listener to pageListeners.
                        loadContactsFromDb(adapter.getLastNumber());
                    } else if (!loadingMore) {
                        binding.loadingBar.setVisibility(View.VISIBLE);
                        // This is set before the page load is posted and cleared at the end of
                        // loadNextPage, so repeated scroll events start only one offline page load
                        // at a time. The connected branch above has no such guard.
                        loadingMore = true;
                        loadContactsOffline(adapter.getLastNumber());
                    }
                }
            }
        }
    }

}
