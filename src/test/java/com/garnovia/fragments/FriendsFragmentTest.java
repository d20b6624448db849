/*
 * Tests the friends list on the home screen, built from seeded friends, contacts and shared apps.
 * It checks rendering online and offline, that recycled rows ignore late answers, an offline
 * shared app with no stored icon, paging on scroll, and a closed app leaving new friend entries
 * untouched. The row helper cuts the screen dump into one span per friend, and shared apps are
 * counted by occurrences of iv_icon within that span.
 */
package com.garnovia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.Db;
import com.garnovia.R;
import com.garnovia.adapter.FriendAppsAdapter;
import com.garnovia.adapter.FriendsAdapter;
import com.garnovia.adapter.viewholder.FriendsViewHolder;
import com.garnovia.model.Friends;
import com.garnovia.model.PInfo;
import com.garnovia.service.Jobs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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
        // The number belongs to Cy, a friend who is no contact, so it must not appear anywhere.
        assertFalse(screen.contains("+15550100300"));
        String ann = row(screen, "Ann Lee"), bob = row(screen, "Bob Roe");
        assertTrue(ann.contains("Shared apps"));
        // Counts occurrences as pieces minus one; for example, "a iv_icon b" splits into two
        // pieces, giving one icon.
        assertEquals(1, ann.split("iv_icon").length - 1);
        assertEquals(2, bob.split("iv_icon").length - 1);
    }

    /** The friend's row: from the name to the next friend's or the footer. Offline, rows come in the order Room kept them. */
    private static String row(String screen, String name) {
        // Starts at the name and ends at the nearest later friend name, or at the footer. For
        // example, with Ann at 10, Bob at 50 and the footer at 90, Ann's row is 10 to 50 and Bob's
        // is 50 to 90. Names before the start never move the end.
        int start = screen.indexOf(name), end = screen.indexOf("home_copyRight");
        for (String other : new String[] {"Ann Lee", "Bob Roe"}) {
            int at = screen.indexOf(other);
            end = at > start && at < end ? at : end;
        }
        return screen.substring(start, end);
    }

    @Test
    public void a_row_recycled_for_another_friend_or_app_takes_no_late_answer_for_the_first() throws Exception {
        File folder = Db.phone();
        Db.friends();
        Device phone = Device.start(folder);
        FriendAppsAdapter friends = new FriendAppsAdapter(phone.top());
        friends.addFriends(List.of(new Friends("aXk2", "+15550100100", "2026-01-02", "Ann", false, true),
                new Friends("cW3m", "+15550100300", "2026-01-04", "Cy", false, false)));
        // Runs the work started by adding the friends before any row is bound.
        phone.idle();
        FriendsViewHolder row = friends.onCreateViewHolder(new FrameLayout(phone.top()), 0);
        // Ann's row is recycled for Cy, no contact of mine, before her lookup answers; later Ann adds an app.
        friends.onBindViewHolder(row, 0);
        // Rebinds the same holder to Cy before idle, so Ann's lookup can only answer after the row
        // shows Cy.
        friends.onBindViewHolder(row, 1);
        phone.idle();
        // An app added for Ann after the recycle must not reach the row either.
        Db.app("aXk2", "Surf", 0);
        phone.idle();
        assertNotEquals("Ann Lee", row.binding.tvHomeTitle.getText().toString());
        // Neither Ann's name nor any app from her late answers reached the recycled row.
        assertTrue(row.sharedApps.isEmpty());

        // Chess's icon cell is recycled for Kite, which has no icon, before Chess's icon answers.
        FriendsAdapter apps = new FriendsAdapter(phone.top());
        apps.setApps(new ArrayList<>(List.of(app("com.example.chess"), app("com.example.kite"))));
        RecyclerView.ViewHolder cell = apps.onCreateViewHolder(new FrameLayout(phone.top()), 0);
        apps.onBindViewHolder(cell, 0);
        apps.onBindViewHolder(cell, 1);
        phone.idle();
        assertNull(((ImageView) cell.itemView.findViewById(R.id.iv_icon)).getDrawable());
    }

    @Test
    public void offline_a_shared_app_whose_icon_was_never_stored_still_shows() throws Exception {
        File folder = Db.phone();
        Db.friends();
        Db.app("aXk2", "Kite", 0);
        // Stores null at Kite's icon path, so no icon is kept for it; package keys use commas in
        // place of dots.
        Db.put("APPICONS/com,example,kite", null);
        Device phone = Device.start(folder);
        phone.setOnline(false);
        Db.reopen(phone);
        String screen = phone.screen();
        // Ann's row still shows two apps offline: her public one and Kite, despite Kite's missing
        // icon.
        assertEquals(2, row(screen, "Ann Lee").split("iv_icon").length - 1);
    }

    private static PInfo app(String packageName) {
        PInfo app = new PInfo();
        app.setPname(packageName);
        return app;
    }

    @Test
    public void scrolling_loads_the_friends_after_a_page_of_friends_who_are_no_contacts() throws Exception {
        File folder = Db.phone();
        Jobs.contactsAllowed();
        StringBuilder contacts = new StringBuilder("[");
        // A page holds 8 friend entries: a1-a7, my contacts, and b1; b2-b7 are no contacts either; c8 is Zoe.
        for (int i = 1; i <= 8; i++) {
            // Gives friend i a contact number and id, for example "+15550100111" and "a1" for i=1,
            // and "+15550100118" and "c8" for i=8. The b entries use the 9 series of numbers,
            // which no contact has.
            String phone = "+155501001" + (i + 10), id = (i < 8 ? "a" : "c") + i;
            // Appends one JSON contact per i, with a comma before all but the first, naming the
            // last one Zoe.
            contacts.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"")
                    .append(i < 8 ? "Friend " + i : "Zoe").append("\",\"phones\":[\"").append(phone).append("\"]}");
            Db.put("MYFRINDS/u1/" + id, new Friends(id, phone, "2026-01-02", "F" + i, false, true));
            if (i < 8) {
                Db.put("MYFRINDS/u1/b" + i, new Friends("b" + i, "+155501009" + (i + 10), "2026-01-02", "N" + i, false, false));
            }
        }
        // Written before start, so the phone reads these as its contacts.
        Device.writeFile(folder, "contacts.json", contacts.append("]").toString());
        Device phone = Device.start(folder);
        assertFalse(phone.screen().contains("Zoe"));
        // Scrolling the home NestedScrollView loads the next page, which holds Zoe's entry.
        phone.scroll("home_NestedScrollView");
        assertTrue(phone.screen().contains("Zoe"));
    }

    @Test
    public void a_closed_app_leaves_new_friend_entries_alone() throws Exception {
        File folder = Db.phone();
        Db.friends();
        Device phone = Device.start(folder);
        // Closes the app before the new entry arrives, and idle then gives any listener still
        // registered its chance to run.
        phone.back();
        Db.put("MYFRINDS/u1/dZ9", new Friends("dZ9", "+15550100999", "2026-01-05", "Di", false, true));
        phone.idle();
        // The entry is still read with inMyContact true, so nothing rewrote it after the app
        // closed.
        assertTrue(Db.at("MYFRINDS/u1/dZ9/inMyContact").getAsBoolean());
    }
}
