/*
 * Checks the notifications tab from start to finish: records stored under NOTIFICATION for u1 must
 * be listed newest first, limited to senders the phone knows, and each row must open the right
 * screen when tapped. The second test drives NotificationAdapter directly. It binds one view
 * holder to two items in turn, then idles so the name lookup for the first item can answer late.
 * The row must not take that late name. In the first test, Device.start comes after the seeding,
 * so the tab reads the records when it first loads.
 */
package com.garnovia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.garnovia.Db;
import com.garnovia.adapter.NotificationAdapter;
import com.garnovia.adapter.viewholder.NotificationViewHolder;
import com.garnovia.model.Data;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {
    @Test
    public void notifications_from_my_contacts_are_shown() throws Exception {
        // The folder that Db.phone returns is the one Device.start later launches from, so the
        // records put below are already there at launch.
        File folder = Db.phone();
        Db.friends();
        Db.put("NOTIFICATION/u1/n1", new Data("n1", "aXk2", 2, "", "Garnovia", "u1", "2026-01-02 10:00", "+15550100100", 1, ""));
        Db.put("NOTIFICATION/u1/n2", new Data("n2", "aXk2", 2, "Chess", "Garnovia", "u1", "2026-01-03 10:00", "+15550100100", 0, "com.example.chess"));
        Db.put("NOTIFICATION/u1/n3", new Data("n3", "bQ7z", 2, "Golf", "Garnovia", "u1", "2026-01-04 10:00", "+15550100200", 0, "com.example.golf"));
        // This sender's number belongs to no one known to the phone, so the check further down
        // expects this app's name to be missing from the list.
        Db.put("NOTIFICATION/u1/n4", new Data("n4", "cW3m", 2, "Kite", "Garnovia", "u1", "2026-01-05 10:00", "+15550100300", 0, "com.example.kite"));
        Device phone = Device.start(folder);
        phone.tap("navigation_notifications");
        // Newest first; a free account sees every other app name.
        String list = phone.screen();
        assertTrue(list.indexOf("has installed Golf") < list.indexOf("has installed an app (name hidden)"));
        assertTrue(list.indexOf("has installed an app (name hidden)") < list.indexOf("has joined Garnovia"));
        // The empty-state text must also be missing, which proves the list holds rows rather than
        // nothing.
        assertFalse(list.contains("Kite") || list.contains("No notifications yet"));
        phone.tap("has installed Golf");
        // A row that shows an app name opens a market intent built from the record's last field,
        // the package name. It is read as the first intent Device.otherApps reports.
        assertEquals("market://details?id=com.example.golf", phone.otherApps().get(0).getDataString());
        // The hidden name is for subscribers; the one who joined opens her profile.
        phone.tap("has installed an app (name hidden)");
        // A hidden-name row opens the subscribe prompt instead of a store page, and iv_close
        // dismisses it so the next tap reaches the list again.
        assertTrue(phone.screen().contains("Subscribe to see every app your friends share"));
        phone.tap("iv_close");
        phone.tap("has joined Garnovia");
        // Device.screen prints each view as its id, view class and quoted text, so this check
        // matches the profile name shown in tx_name.
        assertTrue(phone.screen().contains("tx_name Bold_TextView \"Ann Lee\""));
    }

    @Test
    public void a_row_recycled_for_another_notification_takes_no_late_name_of_the_first_sender() throws Exception {
        Device phone = Device.start(Db.phone());
        Db.friends();
        // The adapter is built on the top activity and filled by hand, with no fragment around it.
        NotificationAdapter adapter = new NotificationAdapter(phone.top());
        adapter.replaceItems(new ArrayList<>(List.of(new Data("n1", "aXk2", 2, "", "Garnovia", "u1", "2026-01-02 10:00", "+15550100100", 1, ""),
                new Data("n4", "cW3m", 2, "Kite", "Garnovia", "u1", "2026-01-05 10:00", "+15550100300", 0, "com.example.kite"))));
        NotificationViewHolder row = adapter.onCreateViewHolder(new FrameLayout(phone.top()), 0);
        // Ann's row is recycled for Cy's notification (no contact of mine) before her lookup answers.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        phone.idle();
        // txNaem is the binding's field as it is spelled. The row must not show the first sender's
        // name after phone.idle has let the late answer land.
        assertNotEquals("Ann Lee", row.binding.txNaem.getText().toString());
    }
}
