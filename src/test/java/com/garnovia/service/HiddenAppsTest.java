/*
 * Checks how the start turns NOTIFICATION records into FriendsFragment's hidden-app state. Four
 * records from "ann" to "me" are stored before the start. Polling then waits until isHiddenApp
 * gives the expected answer for each package, since that state is built on the app's own threads.
 */
package com.garnovia.service;

import static com.garnovia.service.Jobs.expect;

import com.garnovia.fragments.FriendsFragment;
import com.garnovia.model.AppHidden;
import com.garnovia.model.Data;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import device.run.Device;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HiddenAppsTest {
    private static Data note(int type, String app) {
        // Every record comes from "ann" to "me"; only its type and package vary.
        return new Data("", "ann", 2, "Chat", "Garnovia", "me", "2026-01-01 10:00:00", "+16502530100", type, app);
    }

    @Test
    public void app_notices_hide_and_unhide_a_friends_apps_in_turn() throws Exception {
        File folder = Jobs.me("[]");
        DatabaseReference notes = FirebaseDatabase.getInstance().getReference("NOTIFICATION").child("me");
        // Notices of Ann's apps (type 0) take turns by their place among all notices: hide, unhide.
        notes.child("n1").setValue(note(0, "com.example.chat"));
        notes.child("n2").setValue(note(1, ""));
        notes.child("n3").setValue(note(0, "com.example.maps"));
        // Worked through: n1, at place 1, hides chat. n2 is not an app notice but still takes
        // place 2. n3, at place 3, hides maps. n4, at place 4, unhides chat. Maps therefore ends
        // hidden and chat does not.
        notes.child("n4").setValue(note(0, "com.example.chat"));

        Device.start(folder);

        expect(true, () -> FriendsFragment.isHiddenApp(new AppHidden("com.example.maps", "ann")));
        expect(false, () -> FriendsFragment.isHiddenApp(new AppHidden("com.example.chat", "ann")));
    }
}
