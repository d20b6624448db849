/*
 * Checks phone-code verification for a user seeded at status 3. smsCode reads the code the app
 * sent. A different code is refused with a toast and a resend option while the status stays 3. The
 * sent code moves the status to 4 and opens app privacy. The second test shows the pending
 * verification survives another activity covering the app.
 */
package com.garnovia.auth;

import static com.garnovia.LoginActivityTest.signedUpUser;
import static com.garnovia.LoginActivityTest.smsCode;
import static com.garnovia.Db.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationFragmentTest {
    @Test
    public void a_mistyped_code_fails_and_the_sent_code_leads_to_app_privacy() throws Exception {
        File folder = signedUpUser(3);
        Device phone = Device.start(folder);
        String code = smsCode(phone);
        // Picks a code that cannot equal the sent one: 654321 when the sent code is 123456,
        // otherwise 123456.
        phone.type("et_code", code.equals("123456") ? "654321" : "123456");
        phone.tap("Verify");
        assertEquals("Verification code does not match", phone.toast());
        assertTrue(phone.screen().contains("Resend code"));
        assertEquals(3, at("USER/u1/accountStatus").getAsInt());

        phone.type("et_code", code);
        phone.tap("Verify");
        assertEquals(4, at("USER/u1/accountStatus").getAsInt());
        assertTrue(phone.screen().contains("Choose who sees your apps"));
    }

    @Test
    public void the_code_sent_still_verifies_after_leaving_the_app_to_read_it() throws Exception {
        Device phone = Device.start(signedUpUser(3));
        String code = smsCode(phone);
        // Another app (the messages) opens over this one, and the user comes back.
        phone.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), Activity.class.getName()));
        // Back leaves the plain activity launched over the app and returns to the verification
        // screen, which must still accept the code sent before it was covered.
        phone.back();
        phone.type("et_code", code);
        phone.tap("Verify");
        assertEquals(4, at("USER/u1/accountStatus").getAsInt());
    }
}
