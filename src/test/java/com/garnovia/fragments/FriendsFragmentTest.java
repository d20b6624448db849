package com.garnovia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.garnovia.Db;
import com.garnovia.model.Friends;
import com.garnovia.service.Jobs;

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

    @Test
    public void scrolling_loads_the_friends_after_a_page_of_friends_who_are_no_contacts() throws Exception {
        File folder = Db.phone();
        Jobs.contactsAllowed();
        StringBuilder contacts = new StringBuilder("[");
        // A page holds 8 friend entries: a1-a7, my contacts, and b1; b2-b7 are no contacts either; c8 is Zoe.
        for (int i = 1; i <= 8; i++) {
            String phone = "+155501001" + (i + 10), id = (i < 8 ? "a" : "c") + i;
            contacts.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"")
                    .append(i < 8 ? "Friend " + i : "Zoe").append("\",\"phones\":[\"").append(phone).append("\"]}");
            Db.put("MYFRINDS/u1/" + id, new Friends(id, phone, "2026-01-02", "F" + i, false, true));
            if (i < 8) {
                Db.put("MYFRINDS/u1/b" + i, new Friends("b" + i, "+155501009" + (i + 10), "2026-01-02", "N" + i, false, false));
            }
        }
        Device.writeFile(folder, "contacts.json", contacts.append("]").toString());
        Device phone = Device.start(folder);
        assertFalse(phone.screen().contains("Zoe"));
        phone.scroll("home_NestedScrollView");
        assertTrue(phone.screen().contains("Zoe"));
    }

    @Test
    public void a_closed_app_leaves_new_friend_entries_alone() throws Exception {
        File folder = Db.phone();
        Db.friends();
        Device phone = Device.start(folder);
        phone.back();
        Db.put("MYFRINDS/u1/dZ9", new Friends("dZ9", "+15550100999", "2026-01-05", "Di", false, true));
        phone.idle();
        assertTrue(Db.at("MYFRINDS/u1/dZ9/inMyContact").getAsBoolean());
    }
}
