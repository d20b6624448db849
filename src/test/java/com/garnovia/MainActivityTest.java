package com.garnovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void first_open_tours_the_tabs_asks_for_contacts_and_syncs() throws Exception {
        Device phone = Device.start(Db.phone());
        // The tour starts a moment after the screen opens and walks the four tabs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        phone.idle();
        for (int id : new int[]{R.string.home_screen, R.string.contact_screen, R.string.notification_screen, R.string.profile_screen}) {
            phone.tap(phone.top().getString(id));
        }
        assertFalse(phone.screen().contains(phone.top().getString(R.string.profile_screen)));
        // Four tabs.
        phone.tap("navigation_contact");
        assertTrue(phone.screen().contains("Add all contacts to my special list"));
        phone.tap("navigation_notifications");
        assertTrue(phone.screen().contains("No notifications yet"));
        phone.tap("navigation_profile");
        assertTrue(phone.screen().contains("Edit all"));
        phone.tap("navigation_home");
        assertTrue(phone.screen().contains("None of your contacts shares apps yet"));
        // The installed apps were synced by the background service.
        assertNotNull(Db.at("MYAPPS/u1/com,example,chat"));
        // Contacts: the user first refuses, the next time allows them to be read and uploaded.
        phone.tap("Allow");
        phone.back();
        assertEquals("The app was not allowed to read your contact", phone.toast());
        assertNull(Db.at("MYCONTACTS/u1"));
        // Away from the main screen, a newly installed app is picked up by the package receiver.
        phone.tap("navigation_profile");
        phone.tap("ib_setting");
        phone.install("com.example.notes", "Notes");
        assertNotNull(Db.at("MYAPPS/u1/com,example,notes"));
        // Back on the main screen it asks again; now the user allows and the contacts are uploaded.
        phone.back();
        phone.tap("Allow");
        phone.grant(android.Manifest.permission.READ_CONTACTS);
        assertEquals("Bob Roe", Db.at("MYCONTACTS/u1/15550100200/name").getAsString());
        assertEquals("Ann Lee", Db.at("MYCONTACTS/u1/15550100100/name").getAsString());
    }

    @Test
    public void every_fourth_open_invites_a_free_user() throws Exception {
        Device phone = Device.start(Db.phone());
        for (int open = 2; open <= 4; open++) {
            assertFalse(phone.screen().contains("Invite your friends to join you"));
            phone.tap("Not now");
            Db.reopen(phone);
        }
        phone.tap("Not now");
        assertTrue(phone.screen().contains("Invite your friends to join you"));
    }
}
