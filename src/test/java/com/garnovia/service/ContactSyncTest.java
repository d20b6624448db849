/*
 * Checks the contact sync at start. Contact reading is allowed and there are three device
 * contacts. One of them already has a stored MYCONTACTS entry and is registered as user "ann" with
 * a token. The sync must make that contact and "me" friends in both MYFRINDS directions and carry
 * the special flag across. It must also record which contacts use the app, skip a number too short
 * to be a contact and leave a NOTIFICATION record for the new friend.
 */
package com.garnovia.service;

import static com.garnovia.service.Jobs.expect;
import static com.garnovia.service.Jobs.read;
import static org.junit.Assert.assertEquals;

import com.garnovia.Seed;
import com.garnovia.model.ContactModel;
import com.garnovia.model.Token;
import com.google.firebase.database.FirebaseDatabase;

import device.run.Device;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactSyncTest {
    @Test
    public void contacts_who_use_the_app_become_friends_both_ways_and_are_told() throws Exception {
        File folder = Jobs.me("[]");
        Seed.user("ann", "Ann", "+16502530100", 0);
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        db.getReference("Tokens").child("ann").setValue(new Token("ann-phone"));
        // Saved in national form and marked special at setup, before Ann joined.
        ContactModel ann = new ContactModel();
        ann.id = "1";
        ann.name = "Ann Lee";
        ann.mobileNumber = "(650) 253-0100";
        ann.special = true;
        // The key is the national-form digits without a country code. Later checks expect this
        // same key to be updated in place and no second entry to be made for the same person.
        db.getReference("MYCONTACTS/me/6502530100").setValue(ann);
        // Bob does not use the app; a short number is no contact.
        Device.writeFile(folder, "contacts.json", "[{\"id\":1,\"name\":\"Ann Lee\",\"phones\":[\"(650) 253-0100\"]},"
                + "{\"id\":2,\"name\":\"Bob\",\"phones\":[\"+1 650-253-0200\"]},{\"id\":3,\"name\":\"Taxi\",\"phones\":[\"5550\"]}]");
        // Granted before the start, as if allowed in an earlier run, so the sync reads contacts
        // without asking.
        Jobs.contactsAllowed();

        Device.start(folder);

        // Ann's copy of the friendship carries "me"'s profile name from Jobs.me and, below, the
        // special flag from the stored contact.
        expect("Mia", "MYFRINDS/ann/me/friendName");
        expect(true, "MYFRINDS/ann/me/special");
        // The friend number is the signed-in account's number that Jobs.me set, not the number in
        // the user record.
        assertEquals("+16502530001", read("MYFRINDS/ann/me/frindNumber"));
        assertEquals("Ann", read("MYFRINDS/me/ann/friendName"));
        // Two entries, one for Ann and one for Bob; the short number adds none.
        assertEquals(2, ((Map<?, ?>) read("MYCONTACTS/me")).size());
        assertEquals("ann", read("MYCONTACTS/me/6502530100/accountId"));
        assertEquals(true, read("MYCONTACTS/me/6502530100/inTheApp"));
        // Bob's key keeps the country-code digits because his number was written with +1.
        assertEquals("Bob", read("MYCONTACTS/me/16502530200/name"));
        assertEquals(false, read("MYCONTACTS/me/16502530200/inTheApp"));
        // The record keys under NOTIFICATION/ann are generated, so the first value found is taken.
        Map<?, ?> toAnn = (Map<?, ?>) ((Map<?, ?>) read("NOTIFICATION/ann")).values().iterator().next();
        assertEquals("me", toAnn.get("user"));
        // read returns database numbers as Long, hence 1L.
        assertEquals(1L, toAnn.get("type"));
    }
}
