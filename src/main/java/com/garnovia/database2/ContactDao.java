/*
 * Declares ContactModel storage: insert, update and delete of single records, a one-shot list
 * read, and a LiveData list that stays current.
 */
package com.garnovia.database2;

import androidx.lifecycle.LiveData;

import com.garnovia.model.ContactModel;

import java.util.List;

public interface ContactDao {
   void insert(ContactModel contactModel);

   List<ContactModel> getContacts();

   LiveData<List<ContactModel>> observeContacts();

   void delete(ContactModel contactModel);

   void update(ContactModel contactModel);
}
