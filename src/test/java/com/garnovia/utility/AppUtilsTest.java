/*
 * Unit checks for AppUtils helpers: phone numbers reduced to contact keys, calendar arithmetic for
 * free-trial dates, months earned from invites, days-left text in a zone with a clock change, and
 * email validation.
 */
package com.garnovia.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    @Test
    public void contact_keys_keep_the_digits_after_the_international_prefix() {
        assertEquals("15550100100", AppUtils.normalizePhone("+1 (555) 010-0100"));
        // A leading 00 counts as an international prefix, like a plus, and is dropped, leaving the
        // digits from 44 on.
        assertEquals("442071234567", AppUtils.normalizePhone("0044 20 7123 4567"));
        // Without an international prefix the leading 0 is kept, and only the punctuation goes.
        assertEquals("02071234567", AppUtils.normalizePhone("(020) 7123-4567"));
        // stray plus signs, doubled or a digit apart
        assertEquals("442071234567", AppUtils.normalizePhone("++44 20 7123 4567"));
        // Plus signs are removed wherever they stand.
        assertEquals("442071234567", AppUtils.normalizePhone("+44 2+0+7123 4567"));
    }

    @Test
    public void free_trial_dates_count_calendar_months_days_and_invites() throws Exception {
        // The 31st plus one month lands on the last day of February, which is the 29th in a leap
        // year.
        assertEquals("2024-02-29", AppUtils.addMonths("2024-01-31", 1));
        // Adding months carries across the end of the year.
        assertEquals("2025-02-15", AppUtils.addMonths("2024-11-15", 3));
        // a month per five invited friends
        assertEquals(0, AppUtils.countFives(4));
        assertEquals(1, AppUtils.countFives(5));
        // Whole fives only: 14 / 5 is 2.
        assertEquals(2, AppUtils.countFives(14));
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // March has 31 days though the clocks go forward in it
            assertEquals("31 Days Left", AppUtils.daysLeft("2099-03-01", "2099-04-01"));
            // a trial that began earlier counts from today
            String inTenDays = LocalDate.parse(AppUtils.todayDate()).plusDays(10).toString();
            // The start is long past, so counting from today gives 10.
            assertEquals("10 Days Left", AppUtils.daysLeft("2000-01-01", inTenDays));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void sign_in_and_up_take_only_well_formed_email_addresses() {
        assertTrue(AppUtils.isValidEmail("ann.lee@example.com"));
        assertTrue(AppUtils.isValidEmail("ann_lee-1@mail.example.co.uk"));
        // An address fails without a dot in its domain, with a space, or without an @.
        assertFalse(AppUtils.isValidEmail("ann.lee@example"));
        assertFalse(AppUtils.isValidEmail("ann lee@example.com"));
        assertFalse(AppUtils.isValidEmail("ann.lee.example.com"));
    }
}
