/*
 * Robolectric tests of LoginActivity's start routing and invite links. A signed-in user is sent by
 * USER/<uid>/accountStatus to a screen: 3 phone verification, 4 app privacy, 5 contact list, 0 the
 * main screen; offline, the status cached on the device decides instead.
 */
package com.garnovia;

import static com.garnovia.Db.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garnovia.appstatus.AppStatusFragment;
import com.garnovia.appstatus.ContactListFragment;
import com.garnovia.auth.PhoneVerificationFragment;
import com.garnovia.database.AppPrefManager;
import com.garnovia.utility.AppUtils;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /** Signed-in user u1 at the given account status, who signed up on this phone (number kept in prefs). */
    public static File signedUpUser(int accountStatus) throws Exception {
        File folder = Seed.folder();
        Seed.signedIn(folder, "u1", "ann@example.com", "+15550100100");
        Seed.user("u1", "Ann", "+15550100100", accountStatus);
        // commit writes synchronously, so the number is in the shared preferences before the
        // device starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.garnovia", 0).edit()
                .putString("phonnumber", "+15550100100").commit();
        return folder;
    }

    private static Object shown(Device phone) {
        // Reads the fragment now shown in LoginActivity's frame container.
        return phone.top().getFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static void relaunch(Device phone, int accountStatus) {
        // Changes the stored status before relaunching, so each launch is routed afresh.
        FirebaseDatabase.getInstance().getReference("USER/u1/accountStatus").setValue(accountStatus);
        phone.launch(new Intent(Intent.ACTION_MAIN).setClassName(phone.top(), LoginActivity.class.getName()));
    }

    @Test
    public void a_signed_in_user_is_routed_by_account_status_online_and_by_the_cached_status_offline() throws Exception {
        // Signed in on this phone without signing up here: the number comes from USER/u1.
        File folder = Seed.folder();
        Seed.signedIn(folder, "u1", "ann@example.com", "+15550100100");
        Seed.user("u1", "Ann", "+15550100100", 3);
        Device phone = Device.start(folder);
        assertTrue(shown(phone) instanceof PhoneVerificationFragment);
        // The code SMS goes to the number read from the USER record, since no number was kept in
        // preferences.
        assertEquals("+15550100100", phone.outbox().get(phone.outbox().size() - 1).to);
        // Signing in records today's date under USER_LOGIN.
        assertEquals(true, at("USER_LOGIN/u1/" + AppUtils.todayDate()).getAsBoolean());
        relaunch(phone, 4);
        assertTrue(shown(phone) instanceof AppStatusFragment);
        relaunch(phone, 0);
        assertTrue(phone.top() instanceof MainActivity);
        relaunch(phone, 5);
        assertTrue(shown(phone) instanceof ContactListFragment);

        phone.setOnline(false);
        relaunch(phone, 0);
        // Offline, the status 0 just written is not used; the last status seen online, 5, still
        // leads to the contact list.
        assertTrue(shown(phone) instanceof ContactListFragment);
    }

    /** The code of the last SMS the phone received. */
    public static String smsCode(Device phone) {
        // The code is taken as the message's first six characters.
        return phone.outbox().get(phone.outbox().size() - 1).text.substring(0, 6);
    }

    @Test
    public void an_invite_link_is_kept_and_the_invitation_recorded_once_app_privacy_opens() throws Exception {
        File folder = signedUpUser(3);
        Device phone = Device.start(folder);
        // The link's encoded inner URL carries authorId=inv9.
        phone.openLink("https://links.example/?link=https%3A%2F%2Finvite.example%3FauthorId%3Dinv9&apn=com.garnovia");
        assertTrue(AppPrefManager.getBooleanPref("invited_by", false));
        assertEquals("inv9", AppPrefManager.getStringPref("invited_by_id", ""));
        // The invitation is only kept on the device until verification; nothing is written yet.
        assertEquals(null, at("INVITED_USERS"));

        phone.type("et_code", smsCode(phone));
        phone.tap("Verify");
        assertTrue(shown(phone) instanceof AppStatusFragment);
        // Passing verification records u1 under the inviter inv9.
        assertEquals("u1", at("INVITED_USERS/inv9/u1/id").getAsString());
    }
}
