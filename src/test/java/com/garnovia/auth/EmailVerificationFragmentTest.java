package com.garnovia.auth;

import static com.garnovia.LoginActivityTest.signedUpUser;
import static com.garnovia.Db.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import device.Outbox;
import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class EmailVerificationFragmentTest {
    @Test
    public void the_mailed_link_verifies_the_email_and_the_screen_moves_on_to_app_privacy() throws Exception {
        File folder = signedUpUser(3);
        Device.writeFile(folder, "accounts.json", "{\"currentUid\":\"u1\",\"accounts\":[{\"uid\":\"u1\",\"email\":\"ann@example.com\","
                + "\"password\":\"secret1\",\"emailVerified\":false}]}");
        Device phone = Device.start(folder);
        // A one-digit code does not match, and the failure makes the screen offer verification by
        // email instead.
        phone.type("et_code", "1");
        phone.tap("Verify");
        phone.tap("Verify by email instead");
        assertTrue(phone.screen().contains("Verification email sent to ann@example.com"));
        phone.tap("OK");

        // The latest outbox message is taken, since earlier messages may already be there.
        Outbox.Message mail = phone.outbox().get(phone.outbox().size() - 1);
        assertEquals(Outbox.VERIFY_EMAIL, mail.kind);
        assertEquals("ann@example.com", mail.to);
        phone.tap("I have verified");
        // Checking before the link is opened leaves the status unchanged and shows a dialog, which
        // OK then closes.
        assertEquals(3, at("USER/u1/accountStatus").getAsInt());
        phone.tap("OK");
        phone.openLink(mail.text.substring(mail.text.indexOf("https://")));
        phone.tap("I have verified");
        assertEquals(4, at("USER/u1/accountStatus").getAsInt());
        assertTrue(phone.screen().contains("Choose who sees your apps"));
    }
}
