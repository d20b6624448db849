/*
 * Covers how contacts are read and chosen as special. ContactsReader merges a contact's provider
 * rows into one model. The fragment lists device contacts from contacts.json and, when a
 * preference says an app was left special, requires at least one special pick. It then uploads
 * every contact under MYCONTACTS keyed by its digits, resets accountStatus to 0 and opens
 * MainActivity. A search that matches nothing empties the list, and clearing the field restores
 * it.
 */
package com.garnovia.appstatus;

import static com.garnovia.LoginActivityTest.signedUpUser;
import static com.garnovia.Db.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.garnovia.MainActivity;
import com.garnovia.model.ContactModel;
import com.garnovia.utility.ContactsReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class ContactListFragmentTest {
    /** A phone whose contacts provider answers a contact's email row before its number row. */
    public static class EmailFirstContacts extends ContentProvider {
        /**
         * The query ignores its uri, selection and sort. Every read of the contacts authority
         * therefore gets the same two rows for contact 1, with the email row first.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor uses the caller's projection, and adding by column name fills only
            // columns that projection asked for. The reader gets these values whatever columns it
            // requests.
            MatrixCursor rows = new MatrixCursor(projection);
            for (String[] row : new String[][] {{"ann@example.com", "vnd.android.cursor.item/email_v2"},
                    {"+15550100100", "vnd.android.cursor.item/phone_v2"}}) {
                // Both rows share contact_id 1 and the display name. The mimetype column tells the
                // reader which kind of value data1 holds.
                rows.newRow().add("contact_id", 1L).add("display_name", "Ann Lee").add("data1", row[0]).add("mimetype", row[1]);
            }
            return rows;
        }

        /**
         * onCreate returns true so the provider counts as loaded. The other operations are not
         * reached by the reader and do nothing.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void a_contacts_email_read_before_its_number_is_kept() {
        // Registers the provider under the contacts authority, so ContactsReader queries these
        // rows instead of the device's contacts.
        Robolectric.setupContentProvider(EmailFirstContacts.class, ContactsContract.AUTHORITY);
        List<ContactModel> read = new ArrayList<>();
        // Emissions are collected into read during subscribe, and the checks that follow rely on
        // them having arrived already.
        ContactsReader.readContacts(RuntimeEnvironment.getApplication()).subscribe(read::add);
        // A single model means the two rows were merged by contact id. The email from the earlier
        // row survives the later number row.
        assertEquals(1, read.size());
        assertEquals("+15550100100", read.get(0).getMobileNumber());
        assertEquals("ann@example.com", read.get(0).getEmail());
    }

    @Test
    public void the_device_contacts_are_marked_special_and_uploaded_then_the_main_screen_opens() throws Exception {
        // Starts at status 5, the status after app privacy; choosing contacts later moves it to 0.
        File folder = signedUpUser(5);
        // App privacy left one app special, so at least one special contact is asked for.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.garnovia", 0).edit().putBoolean("one_app_special", true).commit();
        Device.writeFile(folder, "contacts.json", "[{\"id\":1,\"name\":\"Bob Ray\",\"phones\":[\"+1 555 010 0101\"],\"emails\":[],\"starred\":false},"
                + "{\"id\":2,\"name\":\"Cy Moe\",\"phones\":[\"+15550100102\"],\"emails\":[],\"starred\":false}]");
        Device phone = Device.start(folder);
        phone.tap("Allow");
        phone.grant(Manifest.permission.READ_CONTACTS);
        assertTrue(phone.screen().contains("\"Bob Ray\"") && phone.screen().contains("\"Cy Moe\""));
        // With the preference set and nothing ticked, Done is refused with a toast and no
        // MYCONTACTS node is written.
        phone.tap("Done");
        assertEquals("Please choose at least one contact", phone.toast());
        assertNull(at("MYCONTACTS"));

        // The tap ticks the first contact's box. Its number, written with a plus and spaces, is
        // stored under the key 15550100101, and the other contact is stored with special false.
        phone.tap("Cb_AddToSpecialList");
        phone.tap("Done");
        assertEquals(true, at("MYCONTACTS/u1/15550100101/special").getAsBoolean());
        assertEquals("Cy Moe", at("MYCONTACTS/u1/15550100102/name").getAsString());
        assertEquals(false, at("MYCONTACTS/u1/15550100102/special").getAsBoolean());
        assertEquals(0, at("USER/u1/accountStatus").getAsInt());
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void a_search_that_matches_no_contact_empties_the_list() throws Exception {
        File folder = signedUpUser(5);
        Device.writeFile(folder, "contacts.json", "[{\"id\":1,\"name\":\"Ann Lee\",\"phones\":[\"+15550100100\"],\"emails\":[],\"starred\":false}]");
        Device phone = Device.start(folder);
        phone.tap("Allow");
        phone.grant(Manifest.permission.READ_CONTACTS);
        phone.type("et_search", "zed");
        phone.tap("btn_search");
        assertFalse(phone.screen().contains("\"Ann Lee\""));
        // Clearing the field shows every contact again.
        phone.type("et_search", "");
        // No search tap is made here, so emptying the text field alone must refresh the list.
        assertTrue(phone.screen().contains("\"Ann Lee\""));
    }
}
