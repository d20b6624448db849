/*
 * Robolectric tests of the settings page, reached through the profile tab on a phone with one
 * signed-in user. They check that a free user cannot turn notifications off, that signing out
 * keeps the database record, and that deleting the account needs both the email and the right
 * password before it removes the records and the stored account.
 */
package com.garnovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.DataFolder;
import device.run.Device;

/** Settings, the details page the profile's settings button opens. */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    private static Device settings() throws Exception {
        File folder = Db.phone();
        // Chat is added as a public app of u1 before the device starts.
        Db.app("u1", "Chat", 0);
        Device phone = Device.start(folder);
        // Dismisses the prompt shown when the main screen opens, so the taps reach the tabs.
        phone.tap("Not now");
        phone.tap("navigation_profile");
        phone.tap("ib_setting");
        return phone;
    }

    @Test
    public void a_free_user_keeps_notifications_on_and_signs_out() throws Exception {
        Device phone = settings();
        Switch notifications = (Switch) phone.find("edit_notification");
        assertTrue(notifications.isChecked());
        // Turning them off is for subscribers.
        phone.tap("edit_notification");
        assertTrue(notifications.isChecked());
        assertTrue(phone.screen().contains("Subscribe to see every app your friends share"));
        phone.tap("iv_close");
        phone.tap("Sign out");
        assertTrue(phone.screen().contains("screen: .LoginActivity") && phone.screen().contains("Sign up"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Sign-out ends the auth session only; USER/u1 stays.
        assertNotNull(Db.at("USER/u1"));
    }

    @Test
    public void deleting_the_account_asks_for_the_password_again() throws Exception {
        Device phone = settings();
        phone.tap("Delete my account");
        phone.tap("Delete");
        // The email is asked for too.
        phone.type("et_email", "");
        phone.type("et_Password", "secret1");
        phone.tap("Done");
        assertEquals("Please enter your email", String.valueOf(((TextView) phone.find("et_email")).getError()));
        phone.type("et_email", "u1@example.com");
        phone.type("et_Password", "wrong1");
        phone.tap("Done");
        // A wrong password leaves the account and its record in place.
        assertEquals("The supplied auth credential is incorrect, malformed or has expired.", phone.toast());
        assertNotNull(Db.at("USER/u1"));
        phone.type("et_Password", "secret1");
        phone.tap("Done");
        assertTrue(phone.screen().contains("screen: .LoginActivity") && phone.screen().contains("Sign up"));
        assertNull(Db.at("USER/u1"));
        assertNull(Db.at("MYAPPS/u1"));
        // Deletion also removes the account from the device's stored accounts file.
        assertFalse(Files.readString(new File(DataFolder.get(), "accounts.json").toPath()).contains("u1@example.com"));
    }
}
