/*
 * Reads the device's contacts as an RxJava Observable of ContactModel. Nothing is queried until
 * subscription; then a new ContactsReader queries the contacts Data table and folds all rows of
 * one contact ID into one model. After the cursor is closed it emits each model that has a long
 * enough mobile number and then completes. The work runs synchronously inside subscribe, on
 * whatever thread the subscriber uses.
 */
package com.garnovia.utility;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;

import com.garnovia.model.ContactModel;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ContactsReader {
    private static final String PROJECTION[] = {
            Phone.CONTACT_ID,
            Phone.DISPLAY_NAME,
            Phone.STARRED,
            Phone.PHOTO_URI,
            Phone.PHOTO_THUMBNAIL_URI,
            Phone.NUMBER,
            Data.MIMETYPE,
            Phone.IN_VISIBLE_GROUP,
    };

    private ContentResolver contentResolver;

    private ContactsReader(Context context) {
        contentResolver = context.getContentResolver();
    }

    /**
     * Every Data row is requested, with no selection, ordered by contact ID. Merging is done
     * through the map, so it does not depend on that order.
     */
    private Cursor queryContacts() {
        return contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                PROJECTION,
                null,
                null,
                Phone.CONTACT_ID
        );
    }

    private void emitContacts(ObservableEmitter<ContactModel> emitter) {
        // Keyed by contact ID so the several data rows of one contact (name, phone, email and
        // others) update a single model. Being a HashMap, emission order is not the cursor order.
        Map<Long, ContactModel> contactModels = new HashMap<>();

        Cursor phones = queryContacts();

        // On an empty cursor the loop is skipped, no contact is passed to onNext, and onComplete is
        // still called once.
        phones.moveToFirst();
        int contactIDIndex = phones.getColumnIndex(Phone.CONTACT_ID);
        int nameIndex = phones.getColumnIndex(Phone.DISPLAY_NAME);
        int photoIndex = phones.getColumnIndex(Phone.PHOTO_URI);
        int mimeTypeIndex = phones.getColumnIndex(Data.MIMETYPE);
        // Email rows reuse this index: Phone.NUMBER is the generic data1 column of the Data table,
        // which on email rows holds the address.
        int dataIndex = phones.getColumnIndex(Phone.NUMBER);

        while (!phones.isAfterLast()) {
            Long contactID = phones.getLong(contactIDIndex);

            // The first row seen for an ID creates the model, so name and photo come only from
            // that row.
            ContactModel contact = contactModels.get(contactID);

            if (contact == null) {
                contact = new ContactModel();
                contact.setId(String.valueOf(contactID));

                ContactFieldMapper.applyName(phones, contact, nameIndex);
                ContactFieldMapper.applyPhotoUri(phones, contact, photoIndex);
            }

            String mimeType = phones.getString(mimeTypeIndex);
            // Only phone and email rows add data. Rows of any other MIME type just make sure the
            // contact exists in the map.
            switch (mimeType) {
                case Phone.CONTENT_ITEM_TYPE: {
                    ContactFieldMapper.applyMobileNumber(phones, contact, dataIndex);
                    break;
                }
                case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE: {
                    ContactFieldMapper.applyEmail(phones, contact, dataIndex);
                    break;
                }
                default:
                    break;
            }

            // For a contact already in the map this put changes nothing; it matters only for a
            // newly created model.
            contactModels.put(contactID, contact);

            phones.moveToNext();
        }
        // The cursor is closed before any emission, so it is not held open while subscribers
        // handle contacts.
        phones.close();

        for (Long contactID: contactModels.keySet()) {
            ContactModel contact = contactModels.get(contactID);
            // only contacts with a usable mobile number, at least 8 characters, are passed on
            if (contact.getMobileNumber() != null && !contact.getMobileNumber().isEmpty() &&
                    contact.getMobileNumber().length() > 7) {
                emitter.onNext(contact);
            }
        }
        emitter.onComplete();
    }

    /**
     * Each subscription creates a fresh reader and runs the query again.
     */
    public static Observable<ContactModel> readContacts(Context context) {
        return Observable.create(new ObservableOnSubscribe<ContactModel>() {
            @Override
            public void subscribe(ObservableEmitter<ContactModel> emitter) {
                new ContactsReader(context).emitContacts(emitter);
            }
        });
    }
}
