package com.garnovia.details;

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
public class FriendProfileFragmentTest {
    @Test
    public void a_friends_profile_lists_the_apps_shared_with_me_online_and_offline() throws Exception {
        File folder = Db.phone();
        Db.friends();
        Device phone = Device.start(folder);
        // Bob counts me special: his public and special apps.
        phone.tap("Bob Roe");
        String bob = phone.screen();
        assertTrue(bob.contains("tx_phone_number Regulat_TextView \"+15550100200\""));
        assertTrue(bob.contains("Golf") && bob.contains("Yoga"));
        assertFalse(bob.contains("Chess") || bob.contains("No shared apps yet"));
        phone.tap("Golf");
        assertEquals("market://details?id=com.example.golf", phone.otherApps().get(0).getDataString());
        phone.back();
        // Ann does not: only her public app, also when the phone is offline.
        phone.tap("Ann Lee");
        assertShowsOnlyChess(phone.screen());
        phone.back();
        phone.setOnline(false);
        phone.tap("Ann Lee");
        assertShowsOnlyChess(phone.screen());
    }

    private static void assertShowsOnlyChess(String screen) {
        assertTrue(screen.contains("tx_name Bold_TextView \"Ann Lee\"") && screen.contains("Chess"));
        assertFalse(screen.contains("Bank") || screen.contains("Diary") || screen.contains("Golf"));
    }
}
