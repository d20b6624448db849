/*
 * Opens the subscription dialog from settings and checks a purchase. Without a granted purchase,
 * Subscribe now leaves the dialog open. After BillingClient.grantPurchaseForTest the same tap
 * closes it, and a Continue step follows. Finally, the notification switch, offered to a
 * subscriber, can be turned off.
 */
package com.garnovia.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.android.billingclient.api.BillingClient;
import com.garnovia.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class SubscribeDialogTest {
    @Test
    public void subscribing_from_settings_celebrates_the_purchase() throws Exception {
        Device phone = Device.start(Db.phone());
        phone.tap("Not now");
        phone.tap("navigation_profile");
        phone.tap("ib_setting");
        phone.tap("Upgrade to premium");
        assertTrue(phone.screen().contains("Subscribe to see every app your friends share"));
        // The user leaves the store's payment sheet without paying: nothing changes.
        phone.tap("Subscribe now");
        // The button is still on screen, so the dialog stayed open without a purchase.
        assertTrue(phone.screen().contains("Subscribe now"));
        // Now the user pays.
        BillingClient.grantPurchaseForTest("premium_account");
        phone.tap("Subscribe now");
        assertFalse(phone.screen().contains("Subscribe now"));
        phone.tap("Continue");
        // The dump marks open dialogs with "dialog:", so none is left after Continue.
        assertFalse(phone.screen().contains("dialog:"));
        // A subscriber may turn notifications off.
        phone.tap("edit_notification");
        // After one tap the switch reads unchecked.
        assertFalse(((Switch) phone.find("edit_notification")).isChecked());
    }
}
