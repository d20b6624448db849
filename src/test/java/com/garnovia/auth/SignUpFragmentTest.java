/*
 * Checks sign-up from an empty folder. With the name left blank, the form shows a field error and
 * creates no Firebase account. Once the name is filled in, the account and its USER record are
 * created. The record is checked for status 3, the entered name and number, today's trial start
 * and this device's model. The phone-code screen then opens, and the first outbox message goes to
 * the entered number.
 */
package com.garnovia.auth;

import static com.garnovia.Db.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garnovia.Seed;
import com.garnovia.utility.AppUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class SignUpFragmentTest {
    @Test
    public void sign_up_creates_the_account_and_its_record_then_asks_for_the_phone_code() throws Exception {
        File folder = Seed.folder();
        Device phone = Device.start(folder);
        phone.tap("Sign up");
        phone.type("Et_email", "ann@example.com");
        phone.type("Et_phoneNumber", "+15550100100");
        phone.type("Et_Password", "secret1");
        phone.tap("checkbox");
        phone.tap("Sign up");
        assertEquals("Please enter your name", ((TextView) phone.find("Et_UserName")).getError().toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        phone.type("Et_UserName", "Ann Lee");
        phone.tap("Sign up");
        // The uid is read back from Firebase Auth because the new account's id is not known in
        // advance.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        JsonObject user = at("USER/" + uid).getAsJsonObject();
        assertEquals(3, user.get("accountStatus").getAsInt());
        assertEquals("Ann Lee", user.get("userName").getAsString());
        assertEquals("+15550100100", user.get("phoneNumber").getAsString());
        // Expected values come from AppUtils itself, so the test does not depend on the date
        // format or the device name.
        assertEquals(AppUtils.todayDate(), user.get("FreeTrailStartDate").getAsString());
        assertEquals(AppUtils.deviceName(), user.get("phoneModel").getAsString());
        // The expected text has two spaces before the number, and contains must match them
        // exactly.
        assertTrue(phone.screen().contains("Verification code sent to  +15550100100"));
        assertEquals("+15550100100", phone.outbox().get(0).to);
    }
}
