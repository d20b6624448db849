/*
 * Checks the reset-password form. An address that fails validation gets a field error and sends
 * nothing. A valid address puts one reset mail to that address in the outbox and confirms with a
 * toast.
 */
package com.garnovia.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Outbox;
import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFragmentTest {
    @Test
    public void a_reset_mail_goes_to_a_valid_address_only() throws Exception {
        Device phone = Device.start(LoginFragmentTest.signedOutUser());
        phone.tap("Sign in");
        phone.tap("Forgot password?");
        phone.type("et_email", "ann@example");
        phone.tap("Send reset link");
        assertEquals("Please enter a valid email", ((TextView) phone.find("et_email")).getError().toString());
        assertTrue(phone.outbox().isEmpty());

        phone.type("et_email", "ann@example.com");
        phone.tap("Send reset link");
        // Index 0 works because the rejected attempt left the outbox empty.
        assertEquals(Outbox.RESET_PASSWORD, phone.outbox().get(0).kind);
        assertEquals("ann@example.com", phone.outbox().get(0).to);
        assertEquals("A link to reset your password was sent to your email", phone.toast());
    }
}
