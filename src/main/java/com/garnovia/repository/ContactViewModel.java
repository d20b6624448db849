/*
 * ViewModel that keeps ContactRepository's shared contact LiveData for observers and saves
 * contacts through the repository's background insert, so saveContact returns before the row is
 * written.
 */
package com.garnovia.repository;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnovia.model.ContactModel;

import java.util.List;

public class ContactViewModel extends AndroidViewModel {

    private ContactRepository repository;
    private LiveData<List<ContactModel>> contacts;


    public ContactViewModel(Application application) {
        super(application);
        repository = new ContactRepository(application);
        contacts = repository.getContacts();
    }

    public LiveData<List<ContactModel>> getContacts() {
        return contacts;
    }

    public void saveContact(ContactModel contactModel) {
        repository.insertContactAsync(contactModel);
    }



}
