/*
 * Checks that changes made while offline reach the database on the next start online. One app is
 * stored at type 0 and one contact as not special. With the device offline, the user picks the
 * app's special type and marks the contact special, and the database still shows the old values.
 * After the app starts again online, polling waits for both new values. The test then checks that
 * the isDataBeenChanged pref is cleared and that the profile still shows the choice.
 */
package com.garnovia.service;

import static com.garnovia.service.Jobs.app;
import static com.garnovia.service.Jobs.expect;
import static com.garnovia.service.Jobs.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garnovia.database.AppPrefManager;
import com.garnovia.model.ContactModel;
import com.google.firebase.database.FirebaseDatabase;

import device.run.Device;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfflineChangesTest {
    @Test
    public void an_app_type_and_a_special_contact_changed_offline_are_pushed_once_online() throws Exception {
        File folder = Jobs.me("[{\"packageName\":\"com.example.chat\",\"label\":\"Chat\"}]");
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        db.getReference("MYAPPS/me/com,example,chat").setValue(app("com.example.chat", "Chat", 0));
        ContactModel ann = new ContactModel();
        ann.id = "1";
        ann.name = "Ann Lee";
        ann.mobileNumber = "+1 650-253-0100";
        db.getReference("MYCONTACTS/me/16502530100").setValue(ann);
        Device phone = Device.start(folder);
        phone.setOnline(false);
        phone.tap("navigation_profile");
        phone.tap("Ro_Specical");
        phone.tap("navigation_contact");
        phone.tap("Cb_AddToSpecialList");
        // Read straight after the taps, these values show nothing was written while offline.
        assertEquals(0L, read("MYAPPS/me/com,example,chat/type"));
        assertEquals(false, read("MYCONTACTS/me/16502530100/special"));

        // Started again online, the service the main screen starts pushes the changes before My
        // profile's read of the server's types comes back.
        phone.setOnline(true);
        phone = Device.start(folder);

        // 2 is the type that the Ro_Specical choice stored.
        expect(2L, "MYAPPS/me/com,example,chat/type");
        expect(true, "MYCONTACTS/me/16502530100/special");
        // The default passed is true, so this check passes only if the pref was stored as false.
        assertFalse(AppPrefManager.getBooleanPref("isDataBeenChanged", true));
        // Taps the button labelled "Not now" before the profile tab is reached.
        phone.tap("Not now");
        phone.tap("navigation_profile");
        // find returns a View, which is cast to Checkable to read its state.
        assertTrue(((android.widget.Checkable) phone.find("Ro_Specical")).isChecked()); // the cache kept it
    }
}
