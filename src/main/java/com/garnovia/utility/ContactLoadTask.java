/*
 * Reads the device's contact list on a background thread and hands it to a listener on the UI
 * thread. For each contact it runs separate queries for the first email row and the first phone
 * row. It builds a photo URI and keeps only contacts whose first phone number is longer than seven
 * characters. The result is null rather than empty when the contacts query returns nothing.
 */
package com.garnovia.utility;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.garnovia.model.ContactModel;

import java.util.ArrayList;
import java.util.List;

public class ContactLoadTask extends AsyncTask<Void, Void, List<ContactModel>> {

    private ContactsListener listener;
    private Context context;

    public interface ContactsListener {
        void onContactsLoaded(List<ContactModel> contacts);
    }

    public ContactLoadTask(Context context, ContactsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected List<ContactModel> doInBackground(Void... voids) {
        List<ContactModel> contacts = null;
        // These locals are reused across iterations, so every branch below resets email and
        // phoneNumber; that keeps one contact's values from carrying over to the next.
        String name = "", email = "", phoneNumber = "";
        Uri photoURI = null;
        ContentResolver cr = context.getContentResolver();
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null);

        // When the cursor is null or empty, contacts stays null and the listener receives null.
        if (cur != null && cur.moveToFirst()) {
            contacts = new ArrayList<>();
            do {
                name = cur.getString(
                        cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));

                Cursor emails = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + id, null, null);

                ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
                        ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.valueOf(id)));

                // Points at the contact's photo directory whether or not the contact actually has
                // a photo.
                photoURI = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.valueOf(id)),
                        ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
                if (emails != null) {
                    // Only the first email row is used; a contact with several addresses keeps one
                    // of them.
                    if (emails.moveToNext())
                        email = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    else
                        email = "";

                    emails.close();
                } else {
                    email = "";
                }

                // HAS_PHONE_NUMBER holds "0" or "1", so the phone query only runs for contacts
                // that have a number.
                if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {

                    Cursor pCur = cr.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{id}, null);

                    if (pCur != null) {

                        // Only the first phone row is taken, in whatever order the provider
                        // returns.
                        if (pCur.moveToNext()) {
                            phoneNumber = pCur.getString(
                                    pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));


                        } else {
                            phoneNumber = "";
                        }

                        pCur.close();
                    } else {
                        phoneNumber = "";
                    }
                } else {
                    phoneNumber = "";
                }

                // The length check counts raw characters, including spaces and dashes, so "555
                // 1234" (8 characters) is kept and "5551234" (7) is dropped.
                if (!phoneNumber.isEmpty() && phoneNumber.length() > 7) {
                    ContactModel model = new ContactModel();
                    model.setId(id);
                    model.setName(name);
                    model.setMobileNumber(phoneNumber);
                    model.setPhotoURI(photoURI);
                    model.setEmail(email);
                    contacts.add(model);
                }
            } while (cur.moveToNext());
        }

        if (cur != null) {
            cur.close();
        }

        return contacts;
    }

    @Override
    protected void onPostExecute(List<ContactModel> contacts) {
        super.onPostExecute(contacts);
        if (listener != null) {
            // Runs on the UI thread; the listener must handle a null list.
            listener.onContactsLoaded(contacts);
        }
    }

}
