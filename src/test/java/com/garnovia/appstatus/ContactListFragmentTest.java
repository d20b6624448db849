package com.garnovia.appstatus;

import static com.garnovia.LoginActivityTest.signedUpUser;
import static com.garnovia.Db.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.garnovia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class ContactListFragmentTest {
    @Test
    public void the_device_contacts_are_marked_special_and_uploaded_then_the_main_screen_opens() throws Exception {
        File folder = signedUpUser(5);
        // App privacy left one app special, so at least one special contact is asked for.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.garnovia", 0).edit().putBoolean("one_app_special", true).commit();
        Device.writeFile(folder, "contacts.json", "[{\"id\":1,\"name\":\"Bob Ray\",\"phones\":[\"+1 555 010 0101\"],\"emails\":[],\"starred\":false},"
                + "{\"id\":2,\"name\":\"Cy Moe\",\"phones\":[\"+15550100102\"],\"emails\":[],\"starred\":false}]");
        Device phone = Device.start(folder);
        phone.tap("Allow");
        phone.grant(Manifest.permission.READ_CONTACTS);
        assertTrue(phone.screen().contains("\"Bob Ray\"") && phone.screen().contains("\"Cy Moe\""));
        phone.tap("Done");
        assertEquals("Please choose at least one contact", phone.toast());
        assertNull(at("MYCONTACTS"));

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
        assertTrue(phone.screen().contains("\"Ann Lee\""));
    }
}
