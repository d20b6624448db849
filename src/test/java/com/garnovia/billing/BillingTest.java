/*
 * start seeds a signed-in user with no trial, writes that record to USER/1, then opens settings
 * from the profile tab, where the subscribe dialog is reached. Both tests read AppPrefManager's
 * premium flag after each step to see what the purchase checks decided.
 */
package com.garnovia.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.garnovia.Seed;
import com.garnovia.database.AppPrefManager;
import com.garnovia.model.User;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.run.Device;

/** The subscription: MainActivity's purchase refresh and the subscribe dialog's purchase flow. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private File folder;

    private Device start() throws Exception {
        folder = Seed.folder();
        Seed.signedIn(folder, "1", "me@example.com", "+15550100200");
        User me = Seed.user("1", "Me", "+15550100200", 0);
        me.FreeTrailStartDate = ""; // never had a free trial
        // The trial field is cleared on the returned record, and the record is written again so
        // the stored copy is cleared as well.
        FirebaseDatabase.getInstance().getReference("USER").child("1").setValue(me);
        Device phone = Device.start(folder);
        phone.tap("navigation_profile");
        phone.tap("ib_setting");
        return phone;
    }

    @Test
    public void a_purchase_flow_from_the_subscribe_dialog_ends_unpaid_and_then_finds_what_is_held() throws Exception {
        Device phone = start();
        phone.tap("upgrade_premium_account");
        phone.tap("subscribe_now");
        // The first purchase flow ends with nothing bought, so the flag stays false, and find
        // confirms the subscribe button is still on screen.
        assertFalse(AppPrefManager.isPremiumAccount());
        phone.find("subscribe_now");

        BillingClient.grantPurchaseForTest("premium_account"); // paid elsewhere meanwhile
        // The second tap finds the purchase now held for premium_account and sets the flag.
        phone.tap("subscribe_now");
        assertTrue(AppPrefManager.isPremiumAccount());
        // the celebration replaces the subscribe dialog
        assertTrue(phone.screen().contains("Your subscription is active"));
    }

    @Test
    public void premium_follows_the_purchases_found_when_the_main_screen_refreshes() throws Exception {
        AppPrefManager.init(RuntimeEnvironment.getApplication());
        // The flag is set before start so the main screen's refresh at launch has to clear it, as
        // the next check shows.
        AppPrefManager.setPremiumAccount(true); // left from a subscription since ended
        Device phone = start();
        assertFalse(AppPrefManager.isPremiumAccount());
        BillingClient.grantPurchaseForTest("premium_account");
        // Going back to the main screen refreshes again, and this time the granted purchase is
        // found.
        phone.back();
        assertTrue(AppPrefManager.isPremiumAccount());
    }
}
