/*
 * Checks the startup sync of installed apps against MYAPPS. With Chat and Maps installed, Chat
 * already stored with type 2 and a stale entry for an app that is not installed, the start must
 * add Maps, delete the stale entry and leave Chat's stored type unchanged.
 */
package com.garnovia.service;

import static com.garnovia.service.Jobs.app;
import static com.garnovia.service.Jobs.expect;
import static com.garnovia.service.Jobs.read;
import static org.junit.Assert.assertEquals;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import device.run.Device;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSyncTest {
    @Test
    public void new_apps_are_added_and_removed_ones_dropped() throws Exception {
        File folder = Jobs.me("[{\"packageName\":\"com.example.chat\",\"label\":\"Chat\"},{\"packageName\":\"com.example.maps\",\"label\":\"Maps\"}]");
        DatabaseReference mine = FirebaseDatabase.getInstance().getReference("MYAPPS").child("me");
        // Chat is stored before the start with type 2, so the sync meets an existing record whose
        // type must survive.
        mine.child("com,example,chat").setValue(app("com.example.chat", "Chat", 2));
        mine.child("com,example,old").setValue(app("com.example.old", "Old", 0));

        Device.start(folder);

        // Both polls must pass first, which shows the sync has run. Only then is Chat's type read
        // directly, once.
        expect("Maps", "MYAPPS/me/com,example,maps/appname");
        expect(null, "MYAPPS/me/com,example,old");
        assertEquals(2L, read("MYAPPS/me/com,example,chat/type"));
    }
}
