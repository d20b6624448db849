/*
 * Checks the user sync at start. The profile name must reach the prefs, and the signed-in
 * account's number must replace the record's old one. Invites must be counted into free-trial
 * months, pending invites must be activated, and login days must add up to the active-days flag.
 * The second test checks daysBetween in a time zone where the clocks change.
 */
package com.garnovia.service;

import static com.garnovia.service.Jobs.expect;
import static com.garnovia.service.Jobs.read;
import static org.junit.Assert.assertEquals;

import com.garnovia.Seed;
import com.garnovia.database.AppPrefManager;
import com.garnovia.model.User;
import com.garnovia.model.UserInvite;
import com.garnovia.utility.AppUtils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import device.run.Device;

import java.io.File;
import java.time.LocalDate;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSyncTest {
    @Test
    public void prefs_invites_trial_months_and_active_days_follow_the_records() throws Exception {
        File folder = Jobs.me("[]");
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        // The record still has an old phone number; the signed-in account has the verified one.
        User me = Seed.user("me", "Mina", "+16502530009", 0);
        // The stored count is 5 while seven invites are active, so the start must raise it.
        me.UserInvitedCount = 5; // as the last start counted them
        db.getReference("USER").child("me").setValue(me);
        DatabaseReference invited = db.getReference("INVITED_USERS").child("me");
        for (int i = 1; i <= 7; i++) {
            invited.child("f" + i).setValue(new UserInvite("f" + i, true));
        }
        // Not yet active: one who has now used the app over a month, one who has not.
        invited.child("g1").setValue(new UserInvite("g1", false));
        invited.child("g2").setValue(new UserInvite("g2", false));
        Seed.user("g1", "Gus", "+16502530301", 0);
        // g1's record already has passActiveDays, so its invite should turn active; g2's should
        // not.
        db.getReference("USER/g1/passActiveDays").setValue(true);
        Seed.user("g2", "Gia", "+16502530302", 0);
        // First login 31 days ago; the start adds today's.
        db.getReference("USER_LOGIN/me").child(LocalDate.now().minusDays(31).toString()).setValue(true);

        Device.start(folder);

        expect("Mina", () -> AppPrefManager.getStringPref("userName", null));
        expect("+16502530001", () -> AppPrefManager.getStringPref("phonnumber", null));
        assertEquals("+16502530001", read("USER/me/phoneNumber"));
        expect(7L, "USER/me/UserInvitedCount");
        // One month from countFives(7), which is 7 / 5 rounded down.
        assertEquals(1L, read("USER/me/FreeTrailMonths"));
        // The trial starts on the day of the sync.
        assertEquals(AppUtils.todayDate(), read("USER/me/FreeTrailStartDate"));
        assertEquals(true, read("INVITED_USERS/me/g1/inviteActive"));
        assertEquals(false, read("INVITED_USERS/me/g2/inviteActive"));
        assertEquals(true, read("USER/me/passActiveDays"));
    }

    @Test
    public void logins_a_month_apart_count_whole_days_where_clocks_change() {
        // The default zone is JVM-wide, so it is saved here and restored in finally.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // 31 days, one of them 23 hours long on the clock.
            assertEquals(31, AppUtils.daysBetween("2026-03-01", "2026-04-01"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
