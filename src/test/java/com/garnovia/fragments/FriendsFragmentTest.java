package com.garnovia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.garnovia.Db;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class FriendsFragmentTest {
    @Test
    public void friends_in_my_contacts_show_their_shared_apps_online_and_offline() throws Exception {
        File folder = Db.phone();
        Db.friends();
        Device phone = Device.start(folder);
        assertShown(phone.screen());
        // Offline, the next start shows the friends and apps kept on the phone.
        phone.setOnline(false);
        Db.reopen(phone);
        assertShown(phone.screen());
    }

    /** Ann's row shows her one public app; Bob, a special friend, shows his public and special app; Cy is no contact. */
    private static void assertShown(String screen) {
        assertFalse(screen.contains("+15550100300"));
        String ann = screen.substring(screen.indexOf("Ann Lee"), screen.indexOf("Bob Roe"));
        String bob = screen.substring(screen.indexOf("Bob Roe"), screen.indexOf("home_copyRight"));
        assertTrue(ann.contains("Shared apps"));
        assertEquals(1, ann.split("iv_icon").length - 1);
        assertEquals(2, bob.split("iv_icon").length - 1);
    }
}
