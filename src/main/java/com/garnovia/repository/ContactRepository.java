/*
 * Room access for ContactModel rows. The observed contact list is taken once in the constructor
 * and shared, and getContactList queries on the caller's thread. Inserts and updates run through
 * RxJava on a newly created thread per call, with an empty subscriber on the main thread.
 */
package com.garnovia.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garnovia.database.AppRoomDatabase;
import com.garnovia.database2.ContactDao;
import com.garnovia.model.ContactModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ContactRepository {
    private ContactDao dao;
    private LiveData<List<ContactModel>> contacts;

    public ContactRepository(Application application) {
        AppRoomDatabase db = AppRoomDatabase.getInstance(application);
        dao = db.contactDao();

        contacts = dao.observeContacts();

    }

    // Room executes all queries on a separate thread.
    // Observed LiveData will notify the observer when the data has changed.
    LiveData<List<ContactModel>> getContacts() {
        return contacts;
    }

    public List<ContactModel> getContactList() {
        return dao.getContacts();
    }

    /**
     * Returns a constant false only because RxJava's fromCallable must produce a non-null value;
     * no subscriber reads it. updateContact follows the same rule.
     */
    private Boolean insertContact(ContactModel contact)
    {
        dao.insert(contact);
        return false;

    }

    private Boolean updateContact(ContactModel contact)
    {
        dao.update(contact);
        return false;

    }



    /**
     * Package-private and reached through ContactViewModel.saveContact; each call spawns its own
     * thread through Schedulers.newThread().
     */
    void insertContactAsync(final ContactModel contactDetails) {

        Observable.fromCallable(() -> insertContact(contactDetails))
                // Run on a background thread
                .subscribeOn(Schedulers.newThread())
                // Be notified on the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                });
    }

    /**
     * Public counterpart for updates with the same threading, so separate calls are not ordered
     * relative to one another.
     */
    public void updateContactAsync(final ContactModel contactDetails) {

        Observable.fromCallable(() -> updateContact(contactDetails))
                // Run on a background thread
                .subscribeOn(Schedulers.newThread())
                // Be notified on the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                });
    }


}
