/*
 * Exercises sign-in from the welcome screen. A seeded account whose user is then signed out lets
 * the form be tried three ways. A malformed email gets a field error, a wrong password is refused
 * by Firebase Auth and leaves nobody signed in, and the right password opens MainActivity. An
 * account that exists only in accounts.json, with no phone and an unverified email, lands on
 * EmailVerificationFragment instead.
 */
package com.garnovia.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garnovia.MainActivity;
import com.garnovia.R;
import com.garnovia.Seed;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    /** Ann's account and record exist; she is signed out on this phone. */
    static File signedOutUser() throws Exception {
        // Seeds the signed-in account first, since the user record at status 0 belongs to it.
        // Signing out last keeps both records while the app starts at the welcome screen.
        File folder = Seed.folder();
        Seed.signedIn(folder, "u1", "ann@example.com", "+15550100100");
        Seed.user("u1", "Ann", "+15550100100", 0);
        FirebaseAuth.getInstance().signOut();
        return folder;
    }

    @Test
    public void sign_in_checks_the_email_refuses_a_wrong_password_and_opens_the_main_screen() throws Exception {
        Device phone = Device.start(signedOutUser());
        phone.tap("Sign in");
        phone.type("et_email", "ann@example");
        phone.type("Et_Password", "secret1");
        phone.tap("checkbox");
        phone.tap("Sign in");
        assertEquals("Please enter a valid email", ((TextView) phone.find("et_email")).getError().toString());

        phone.type("et_email", "ann@example.com");
        phone.type("Et_Password", "wrong");
        phone.tap("Sign in");
        // The toast carries the auth error text, so only a fragment of it is matched.
        assertTrue(phone.toast().contains("credential is incorrect"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // Only the password is retyped; the valid email and the ticked checkbox remain from the
        // earlier attempt.
        phone.type("Et_Password", "secret1");
        phone.tap("Sign in");
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void an_account_with_an_unverified_email_and_no_phone_goes_to_email_verification() throws Exception {
        File folder = Seed.folder();
        // This account has no currentUid and no seeded USER record, so the app starts signed out
        // and the sign-in itself must route the user.
        Device.writeFile(folder, "accounts.json", "{\"accounts\":[{\"uid\":\"u2\",\"email\":\"bo@example.com\","
                + "\"password\":\"secret1\",\"emailVerified\":false}]}");
        Device phone = Device.start(folder);
        phone.tap("Sign in");
        phone.type("et_email", "bo@example.com");
        phone.type("Et_Password", "secret1");
        phone.tap("checkbox");
        phone.tap("Sign in");
        // The route is checked through the fragment held in the top activity's frame_container.
        assertTrue(phone.top().getFragmentManager().findFragmentById(R.id.frame_container) instanceof EmailVerificationFragment);
    }
}
