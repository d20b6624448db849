/*
 * Checks the invite flow from the profile. Tapping Invite now shares, through ACTION_SEND, a text
 * whose link carries the inviting user's id. The second part closes the dialog before its link is
 * made and checks that nothing more is shared.
 */
package com.garnovia.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garnovia.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class InviteDialogTest {
    @Test
    public void inviting_shares_my_invite_link() throws Exception {
        Device phone = Device.start(Db.phone());
        phone.tap("Not now");
        phone.tap("navigation_profile");
        phone.tap("Invited friends");
        phone.tap("Invite now");
        Intent share = phone.otherApps().get(0);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The dynamic link carries who invites, for the invited phone's first start.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://links.example/?link=https%3A%2F%2Finvite.example%3FauthorId%3Du1"));
        phone.tap("iv_close");
        assertFalse(phone.screen().contains("Invite now"));

        // A dialog closed before its link is made shares nothing: the link comes on a later turn
        // of the main thread, and the dialog is gone by then.
        phone.tap("Invited friends");
        // Uses performClick rather than tap, so no idle runs and the link is not yet made when the
        // dialog is removed.
        phone.find("Invite now").performClick();
        android.app.FragmentManager manager = phone.top().getFragmentManager();
        // Removes the dialog by its tag through the platform FragmentManager, with commitNow, so
        // it is gone before idle lets the link arrive.
        manager.beginTransaction().remove(manager.findFragmentByTag("FreeTrialDialog")).commitNow();
        phone.idle();
        // Still one intent, the share from the first part, so the late link shared nothing.
        assertEquals(1, phone.otherApps().size());
    }
}
