/*
 * Tests the Contacts tab on a simulated phone, and ContactAdapter on its own. Contacts are seeded
 * under MYCONTACTS/u1, keyed by the phone number without its leading plus. The tests drive the
 * list with taps and typing, then read the result from the screen dump and from stored paths such
 * as MYCONTACTS and MYFRINDS. The adapter test checks that showing search results leaves the page
 * list handed in earlier unchanged. The offline test relies on the phone keeping the contacts the
 * tab already read when it is reopened without a network.
 */
package com.garnovia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.garnovia.Db;
import com.garnovia.adapter.ContactAdapter;
import com.garnovia.database.AppPrefManager;
import com.garnovia.model.ContactModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {
    /**
     * Builds a contact whose inTheApp follows from accountId, so contact("1", "Ann Lee",
     * "+15550100100", null) has inTheApp false, and the same call with "aXk2" has it true.
     */
    private static ContactModel contact(String id, String name, String phone, String accountId) {
        ContactModel contact = new ContactModel();
        contact.id = id;
        contact.name = name;
        contact.mobileNumber = phone;
        contact.accountId = accountId;
        contact.inTheApp = accountId != null;
        return contact;
    }

    @Test
    public void contacts_are_listed_searched_marked_special_and_invited() throws Exception {
        File folder = Db.phone();
        Db.put("MYCONTACTS/u1/15550100100", contact("1", "Ann Lee", "+15550100100", null));
        Db.put("MYCONTACTS/u1/15550100200", contact("2", "Bob Roe", "+15550100200", null));
        Device phone = Device.start(folder);
        phone.tap("Not now");
        phone.tap("navigation_contact");
        // Ann joins while the tab is open: the sync links her contact to her account.
        Db.put("MYCONTACTS/u1/15550100100", contact("1", "Ann Lee", "+15550100100", "aXk2"));
        phone.idle();
        String list = phone.screen();
        assertTrue(list.indexOf("Ann Lee") < list.indexOf("Bob Roe"));
        // Ann uses the app: marking her special also marks me special in her friend list.
        phone.tap("Cb_AddToSpecialList");
        assertTrue(Db.at("MYCONTACTS/u1/15550100100/special").getAsBoolean());
        // A single tick writes the contact's own special flag and, under her account id, the
        // user's entry in her friend list, while Bob's flag stays false.
        assertTrue(Db.at("MYFRINDS/aXk2/u1/special").getAsBoolean());
        assertFalse(Db.at("MYCONTACTS/u1/15550100200/special").getAsBoolean());
        // Bob is found by part of his name and invited through the share sheet.
        phone.type("et_search", "bo");
        phone.tap("ib_search");
        assertFalse(phone.screen().contains("Ann Lee"));
        phone.tap("Iv_invite");
        // The share sheet is a chooser, and the intent actually shared sits in its EXTRA_INTENT.
        Intent shared = phone.otherApps().get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.garnovia"));
        // Emptying the search brings the whole list back, Ann still special.
        phone.type("et_search", "");
        assertTrue(phone.screen().contains("Ann Lee"));
        assertTrue(((CheckBox) phone.find("Cb_AddToSpecialList")).isChecked());
    }

    @Test
    public void search_results_shown_in_place_of_a_page_leave_the_page_and_themselves_whole() {
        // An unattached fragment is enough here, since the adapter is driven directly and no views
        // are bound.
        ContactAdapter adapter = new ContactAdapter(new ContactsFragment(), RuntimeEnvironment.getApplication());
        List<ContactModel> page = new ArrayList<>(List.of(contact("1", "Ann Lee", "+15550100100", null), contact("2", "Bob Roe", "+15550100200", null)));
        adapter.assignContacts(page);
        List<ContactModel> found = new ArrayList<>(List.of(page.get(1)));
        adapter.replaceContacts(found);
        // Applying the same results twice must neither shrink the page given to assignContacts nor
        // change the single shown result.
        adapter.replaceContacts(found);
        assertEquals(2, page.size());
        assertEquals(1, adapter.getItemCount());
    }

    /** Mia's phone, with these contacts saved, on the Contacts tab. */
    private static Device contactsTab(ContactModel... contacts) throws Exception {
        File folder = Db.phone();
        for (ContactModel contact : contacts) {
            Db.put("MYCONTACTS/u1/" + contact.mobileNumber.substring(1), contact);
        }
        Device phone = Device.start(folder);
        phone.tap("Not now");
        phone.tap("navigation_contact");
        return phone;
    }

    @Test
    public void a_contact_without_a_name_leaves_the_other_search_results() throws Exception {
        // The nameless contact is stored first, and the search must still find Bob after it.
        Device phone = contactsTab(contact("3", null, "+15550100050", null), contact("2", "Bob Roe", "+15550100200", null));
        phone.type("et_search", "bo");
        phone.tap("ib_search");
        assertTrue(phone.screen().contains("Bob Roe"));
    }

    @Test
    public void offline_the_list_comes_back_after_a_search_and_a_tick_while_typing_is_kept() throws Exception {
        Device phone = contactsTab(contact("1", "Ann Lee", "+15550100100", null), contact("2", "Bob Roe", "+15550100200", null));
        phone.setOnline(false); // the phone keeps the contacts the tab read
        // Restarting with the network off makes the tab rebuild from what the phone kept.
        Db.reopen(phone);
        phone.tap("navigation_contact");
        phone.type("et_search", "bo");
        phone.tap("ib_search");
        assertFalse(phone.screen().contains("Ann Lee"));
        phone.type("et_search", "");
        assertTrue(phone.screen().contains("Ann Lee") && phone.screen().contains("Bob Roe"));
        // Ticked with a search typed but not run: the whole list is shown, and Ann is changed.
        phone.type("et_search", "an");
        // The slash addresses the checkbox inside Ann's row. A typed but unrun search leaves the
        // whole list shown, so her row is there to tick.
        phone.tap("Ann Lee/Cb_AddToSpecialList");
        assertTrue(AppPrefManager.getBooleanPref("iscontactbeenchanged", false));
    }
}
