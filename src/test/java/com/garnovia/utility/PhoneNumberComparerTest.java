/*
 * Checks AppUtils.checkCredentials, which compares a contact's number with an account number.
 * After signing in with a UK number, it must match numbers in national form, with either
 * international prefix and in either argument order. It must reject a different last digit, a
 * number missing its area code and text that is not a number.
 */
package com.garnovia.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garnovia.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberComparerTest {
    @Test
    public void a_contact_matches_an_account_number_in_any_form_of_the_users_region() throws Exception {
        // the signed-in user's own number gives the region for numbers without a country code
        Seed.signedIn(Seed.folder(), "u1", "ann@example.com", "+447400123456");
        String account = "+442071234567";
        assertTrue(AppUtils.checkCredentials("+44 20 7123 4567", account));
        assertTrue(AppUtils.checkCredentials("020 7123 4567", account));
        assertTrue(AppUtils.checkCredentials(account, "0044 20 7123 4567"));
        assertFalse(AppUtils.checkCredentials("020 7123 4568", account));
        // Without its area code the number no longer matches, even though the local digits are the
        // same.
        assertFalse(AppUtils.checkCredentials("7123 4567", account));
        assertFalse(AppUtils.checkCredentials("no number", account));
    }
}
