/*
 * Checks the signed-out start screen: its welcome text, and that Sign up, Sign in and the terms
 * line each open their own screen. Back returns to the welcome screen between taps so the next
 * button can be found.
 */
package com.garnovia.auth;

import static org.junit.Assert.assertTrue;

import com.garnovia.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class WelcomeFragmentTest {
    @Test
    public void a_signed_out_user_is_welcomed_and_led_to_sign_up_sign_in_and_the_terms() throws Exception {
        Device phone = Device.start(Seed.folder());
        assertTrue(phone.screen().contains("See which apps your friends use"));
        phone.tap("Sign up");
        assertTrue(phone.screen().contains("Create your account"));
        phone.back();
        phone.tap("Sign in");
        assertTrue(phone.screen().contains("Sign in to your account"));
        phone.back();
        phone.tap("By continuing you agree to our terms of use and privacy policy");
        assertTrue(phone.screen().contains("Terms of use"));
    }
}
