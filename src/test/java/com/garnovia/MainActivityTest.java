/*
 * Robolectric tests of the main screen: the first-open tour of the four tabs, the contacts
 * permission prompt and upload, syncing of installed apps, the invite prompt on every fourth open,
 * and that leaving, returning and recreating the screen leave one package receiver and one set of
 * tabs.
 */
package com.garnovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Looper;

import com.garnovia.service.AppReciver;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void first_open_tours_the_tabs_asks_for_contacts_and_syncs() throws Exception {
        Device phone = Device.start(Db.phone());
        // The tour starts a moment after the screen opens and walks the four tabs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        phone.idle();
        // Each tour step is passed by tapping the text of its tab's name.
        for (int id : new int[]{R.string.home_screen, R.string.contact_screen, R.string.notification_screen, R.string.profile_screen}) {
            phone.tap(phone.top().getString(id));
        }
        // After the last step the tour no longer shows.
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
        // Backing out of the system request counts as a refusal, which shows a toast and uploads
        // nothing.
        phone.back();
        assertEquals("The app was not allowed to read your contact", phone.toast());
        assertNull(Db.at("MYCONTACTS/u1"));
        // Away from the main screen, a newly installed app is picked up by the package receiver.
        phone.tap("navigation_profile");
        phone.tap("ib_setting");
        // The install happens while the settings page is in front.
        phone.install("com.example.notes", "Notes");
        assertNotNull(Db.at("MYAPPS/u1/com,example,notes"));
        // Back on the main screen it asks again; now the user allows and the contacts are uploaded.
        phone.back();
        phone.tap("Allow");
        phone.grant(android.Manifest.permission.READ_CONTACTS);
        // MYCONTACTS keys are the numbers without the plus sign, so +15550100200 becomes
        // 15550100200.
        assertEquals("Bob Roe", Db.at("MYCONTACTS/u1/15550100200/name").getAsString());
        assertEquals("Ann Lee", Db.at("MYCONTACTS/u1/15550100100/name").getAsString());
    }

    @Test
    public void every_fourth_open_invites_a_free_user() throws Exception {
        Device phone = Device.start(Db.phone());
        // Opens two to four: each must not show the invite prompt, and Not now dismisses the
        // opening prompt before the next reopen.
        for (int open = 2; open <= 4; open++) {
            assertFalse(phone.screen().contains("Invite your friends to join you"));
            phone.tap("Not now");
            Db.reopen(phone);
        }
        phone.tap("Not now");
        // On the fourth open the invite prompt appears once Not now is tapped.
        assertTrue(phone.screen().contains("Invite your friends to join you"));
    }

    @Test
    public void leaving_or_turning_the_main_screen_keeps_one_package_receiver_and_one_set_of_tabs() throws Exception {
        Device phone = Device.start(Db.phone());
        phone.tap("Not now");
        // Three rounds of leaving and returning must still leave a single AppReciver registered.
        for (int i = 0; i < 3; i++) {
            phone.tap("navigation_profile");
            phone.tap("ib_setting");
            phone.back();
        }
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.getBroadcastReceiver() instanceof AppReciver).count());

        // Turned, the screen is made again from what it saved.
        Bundle saved = new Bundle();
        // The first activity saves its state into the bundle, and a second one is built from that
        // bundle as a rotation would.
        Robolectric.buildActivity(MainActivity.class).setup().saveInstanceState(saved);
        MainActivity turned = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        int tabs = 0, shown = 0;
        for (Fragment tab : turned.getFragmentManager().getFragments()) {
            // Counts the tabs held in main_container and how many of them are not hidden.
            tabs += tab.getId() == R.id.main_container ? 1 : 0;
            shown += tab.getId() == R.id.main_container && !tab.isHidden() ? 1 : 0;
        }
        assertEquals(4, tabs);
        // Restoring must not add a second set: four tabs, exactly one visible.
        assertEquals(1, shown);
    }
}
