/*
 * Starts the app for Jobs' user "me" with no apps installed, and polls through Jobs.expect until
 * the device's FCM token appears under Tokens/me/token.
 */
package com.garnovia.notification;

import static com.garnovia.service.Jobs.expect;

import com.garnovia.service.Jobs;
import com.google.firebase.iid.FirebaseInstanceId;

import device.run.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenRegistrationTest {
    @Test
    public void the_phones_push_token_is_stored_for_the_signed_in_user() throws Exception {
        Device.start(Jobs.me("[]"));

        expect(FirebaseInstanceId.getInstance().getToken(), "Tokens/me/token");
    }
}
