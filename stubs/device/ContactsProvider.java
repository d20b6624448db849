// Part of the device stand-in: the contacts provider (authority ContactsContract.AUTHORITY),
// filled from DataFolder/contacts.json:
// [{"id":1,"name":"Ann Lee","phones":["+1 555 0100"],"emails":["ann@example.com"],"starred":false}]
// Answers Contacts, Data, Phone, Email and PhoneLookup filter queries from an in-memory SQLite copy.
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.telephony.PhoneNumberUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsProvider extends ContentProvider {
    /** One contact in contacts.json. */
    static class Contact {
        long id;
        String name;
        List<String> phones = Collections.emptyList(), emails = Collections.emptyList();
        boolean starred;
    }

    private static final String CONTACT_COLUMNS = "display_name TEXT, starred INTEGER, has_phone_number INTEGER,"
            + " photo_uri TEXT, photo_thumb_uri TEXT, in_visible_group INTEGER";
    private SQLiteDatabase db;
    private String loaded;
    private Contact[] contacts;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, " + CONTACT_COLUMNS + ")");
        // Data rows hold only data1 of the data columns, so a phone or email has no type or label,
        // and a projection naming data2 or the like fails in SQLite.
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, raw_contact_id INTEGER,"
                + " mimetype TEXT, data1 TEXT, " + CONTACT_COLUMNS + ")");
        return true;
    }

    /** Copies contacts.json into the tables when the file (or the data folder) changed. */
    private synchronized void load() {
        File file = new File(DataFolder.get(), "contacts.json");
        String key = file + ":" + file.lastModified() + ":" + file.length();
        if (key.equals(loaded)) return;
        try {
            contacts = file.exists()
                    ? new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Contact[].class)
                    : new Contact[0];
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        db.execSQL("DELETE FROM contacts");
        db.execSQL("DELETE FROM data");
        for (Contact c : contacts) {
            ContentValues v = new ContentValues();
            v.put("display_name", c.name);
            v.put("starred", c.starred ? 1 : 0);
            v.put("has_phone_number", c.phones.isEmpty() ? 0 : 1);
            v.put("in_visible_group", 1);
            ContentValues contact = new ContentValues(v);
            contact.put("_id", c.id);
            db.insert("contacts", null, contact);
            v.put("contact_id", c.id);
            v.put("raw_contact_id", c.id);
            insertData(v, StructuredName.CONTENT_ITEM_TYPE, c.name);
            for (String phone : c.phones) insertData(v, Phone.CONTENT_ITEM_TYPE, phone);
            for (String email : c.emails) insertData(v, Email.CONTENT_ITEM_TYPE, email);
        }
        loaded = key;
    }

    private void insertData(ContentValues v, String mimeType, String value) {
        v.put("mimetype", mimeType);
        v.put("data1", value);
        db.insert("data", null, v);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        load();
        List<String> path = uri.getPathSegments();
        String from;
        if (path.equals(List.of("contacts"))) from = "contacts";
        else if (path.equals(List.of("data"))) from = "data";
        else if (path.equals(List.of("data", "phones"))) from = "data WHERE mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'";
        else if (path.equals(List.of("data", "emails"))) from = "data WHERE mimetype = '" + Email.CONTENT_ITEM_TYPE + "'";
        else if (path.size() == 2 && path.get(0).equals("phone_lookup")) from = "contacts WHERE _id IN (" + matching(path.get(1)) + ")";
        else return null; // e.g. contact photos: there are none
        String sql = "SELECT " + (projection == null ? "*" : String.join(", ", projection))
                + " FROM (SELECT * FROM " + from + ")"
                + (selection == null ? "" : " WHERE " + selection)
                + " ORDER BY " + (sortOrder == null ? "" : sortOrder + ", ") + "_id";
        return db.rawQuery(sql, selectionArgs);
    }

    /** Ids of the contacts with a phone number that is the same number as the given one. */
    private String matching(String number) {
        List<String> ids = new ArrayList<>();
        for (Contact c : contacts) {
            for (String phone : c.phones) if (PhoneNumberUtils.compare(number, phone)) ids.add(String.valueOf(c.id));
        }
        return String.join(", ", ids);
    }

    @Override
    public String getType(Uri uri) {
        // Null for every uri, where Android's provider names the directory or item type.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Android's contacts provider accepts inserts, updates and deletes; here each of them
        // throws.
        throw new UnsupportedOperationException("The device's contacts are read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The device's contacts are read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The device's contacts are read only");
    }
}
