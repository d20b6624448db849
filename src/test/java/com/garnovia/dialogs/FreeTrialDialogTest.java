/*
 * Checks that the free-trial reminder appears on the fourth start and not on the three before it.
 * The user is seeded with a one-month trial starting today and a granted purchase. The phone is
 * then restarted with Db.reopen, dismissing the contacts dialog each time.
 */
package com.garnovia.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.garnovia.Db;
import com.garnovia.Seed;
import com.garnovia.model.User;
import com.garnovia.utility.AppUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class FreeTrialDialogTest {
    @Test
    public void every_fourth_open_reminds_of_the_free_trial() throws Exception {
        File folder = Db.phone();
        User mia = Seed.user("u1", "Mia", "+15550100001", 0);
        mia.FreeTrailStartDate = AppUtils.todayDate();
        mia.FreeTrailMonths = 1;
        Db.put("USER/u1", mia);
        BillingClient.grantPurchaseForTest("premium_account");
        Device phone = Device.start(folder);
        // The variable open numbers the start that the reopen at the end of each pass produces.
        // Each pass checks the current start, so starts 1 to 3 are checked and the loop leaves the
        // phone on start 4.
        for (int open = 2; open <= 4; open++) {
            assertFalse(phone.screen().contains("Upgrade now"));
            phone.tap("Not now");
            Db.reopen(phone);
        }
        phone.tap("Not now");
        // The expected days left are computed with the same AppUtils helpers, from today to one
        // month later, so the check does not depend on month lengths.
        String trial = AppUtils.daysLeft(AppUtils.todayDate(), AppUtils.addMonths(AppUtils.todayDate(), 1));
        assertTrue(phone.screen().contains("days_left TextView \"" + trial + "\""));
        phone.tap("Upgrade now");
        assertTrue(phone.screen().contains("Subscribe to see every app your friends share"));
    }
}
