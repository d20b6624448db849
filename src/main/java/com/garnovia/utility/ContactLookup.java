/*
 * Looks up contacts on the device by phone number through the Contacts provider. It can return a
 * contact's display name or photo, or report whether any stored number matches. Each method opens
 * and closes its own cursor, and the context is used only to reach the ContentResolver.
 */
package com.garnovia.utility;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import java.io.IOException;
import java.io.InputStream;

public class ContactLookup {

    private Context context;

    public ContactLookup(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the contact has no photo: the stream is then null, and
     * BitmapFactory.decodeStream returns null for it.
     */
    private Bitmap loadContactPhoto(long contactId) {
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), uri);
        Bitmap contactPhoto = BitmapFactory.decodeStream(input);
        if (input != null) {
            try {
                input.close();
            } catch (IOException ignore) {
            }
        }

        if (contactPhoto != null)
            return contactPhoto;
        else
            return null;
    }

    /**
     * Uses PhoneLookup, which matches numbers the way the provider does; it returns "?" when
     * nothing matches or the query gives no cursor, and the first row when several contacts match.
     */
    public String getContactName(final String phoneNumber) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));

        String[] projection = new String[]{ContactsContract.Data._ID, ContactsContract.Contacts.DISPLAY_NAME};

        String contactName = "?";
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToNext();
                    contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
                }
            } catch (Throwable e) {
                // The cursor is closed before the error is rethrown; on the normal path it is
                // closed below instead.
                if (cursor != null) {
                    cursor.close();
                }
                throw e;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return contactName;
    }


    public Bitmap getContactPhoto(String number) {
        Cursor cursor = context.getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data._ID}, null, null, null);
        String contactID = null;
        if (cursor != null) {
            // Walks every row, so when several contacts share the number, the last one's photo is
            // returned.
            while (cursor.moveToNext()) {
                contactID = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data._ID));
            }

            cursor.close();
        }
        // No contact matches the number
        if (contactID == null) {
            return null;
        }
        // Get photo of the last matching contact
        return loadContactPhoto(Long.parseLong(contactID));
    }

    /**
     * Returns false for a null number or a missing READ_CONTACTS permission; otherwise it scans
     * every phone row in the address book.
     */
    public boolean hasContact(final String number) {
        String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};

        if (number != null && AppUtils.hasPermissions(context, permissions)) {
            // query time
            Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, null, null
                    , ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

            if (cursor != null) {
                while (cursor.moveToNext()) {

                    // get the contact's number
                    String mobile = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));


                    // PhoneNumberUtils.compare tolerates formatting differences, so a number
                    // written with spaces or a country prefix can still match.
                    if (PhoneNumberUtils.compare(number, mobile)) {
                        // Closed here because the early return skips the close further down.
                        cursor.close();
                        return true;
                    }
                }
            }

            if (cursor != null) {
                cursor.close();
            }

        }

        return false;
    }
}
