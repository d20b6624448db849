/*
 * Copies single cursor columns into a ContactModel, leaving a field untouched when the column is
 * null or empty so an earlier value survives. The caller supplies the column index and keeps the
 * cursor positioned.
 */
package com.garnovia.utility;

import android.database.Cursor;
import android.net.Uri;

import com.garnovia.model.ContactModel;

/**
 * Utility class for mapping contact fields from cursor to ContactModel
 */
public class ContactFieldMapper {

    static void applyName(Cursor cursor, ContactModel model, int columnIndex) {
        String value = cursor.getString(columnIndex);
        if (value != null && !value.isEmpty()) {
            model.setName(value);
        }
    }

    static void applyEmail(Cursor cursor, ContactModel model, int columnIndex) {
        String value = cursor.getString(columnIndex);
        if (value != null && !value.isEmpty()) {
            model.setEmail(value);
        }
    }

    static void applyMobileNumber(Cursor cursor, ContactModel model, int columnIndex) {
        String value = cursor.getString(columnIndex);
        if (value != null && !value.isEmpty()) {
            // Strips every whitespace character, so "555 01 23" is stored as "5550123"; other
            // separators such as dashes stay.
            model.setMobileNumber(value.replaceAll("\\s+", ""));
        }
    }

    static void applyPhotoUri(Cursor cursor, ContactModel model, int columnIndex) {
        String value = cursor.getString(columnIndex);
        if (value != null && !value.isEmpty()) {
            // The string is parsed into a Uri without checking that it refers to an existing
            // photo.
            model.setPhotoURI(Uri.parse(value));
        }
    }
}
