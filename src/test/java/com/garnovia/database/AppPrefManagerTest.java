/*
 * Checks AppPrefManager's trial and premium rules on users stored with saveUser. trial builds a
 * user whose trial starts on the given date and lasts the given number of months.
 * isPremiumOrFreeTrail holds while the end date is still ahead or the premium flag is set.
 * getFreeTrailEndDate shows the days left until that end.
 */
package com.garnovia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garnovia.model.User;
import com.garnovia.utility.AppUtils;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPrefManagerTest {
    /**
     * The last constructor argument is the trial length in months, and the start date is passed as
     * ISO text.
     */
    private static User trial(LocalDate start, int months) {
        return new User("Ann Lee", "+442071234567", "", "2024-01-01", "free", 1, "ann@example.com",
                "u1", "Phone", false, start.toString(), 0, false, months);
    }

    @Test
    public void the_free_trial_runs_its_months_from_the_start_date_unless_premium() {
        AppPrefManager.init(RuntimeEnvironment.getApplication());
        AppPrefManager.setPremiumAccount(false);
        LocalDate today = LocalDate.parse(AppUtils.todayDate());
        AppPrefManager.saveUser(trial(today, 1));
        assertTrue(AppPrefManager.isPremiumOrFreeTrail());
        // A one-month trial starting today shows the days in the coming month, for instance "31
        // Days Left" when that span has 31 days.
        assertEquals(ChronoUnit.DAYS.between(today, today.plusMonths(1)) + " Days Left",
                AppPrefManager.getFreeTrailEndDate());
        // Started three months ago and lasting two, this trial ended about a month ago.
        AppPrefManager.saveUser(trial(today.minusMonths(3), 2));
        assertFalse(AppPrefManager.isPremiumOrFreeTrail());
        // the trial is over on the day it ends
        AppPrefManager.saveUser(trial(today, 0));
        assertFalse(AppPrefManager.isPremiumOrFreeTrail());
        // The premium flag overrides an ended trial.
        AppPrefManager.setPremiumAccount(true);
        assertTrue(AppPrefManager.isPremiumOrFreeTrail());
    }

    /** The preferences outlive the test (the class keeps them), so leave no account or flags. */
    @After
    public void forget() {
        AppPrefManager.clearAccount();
        AppPrefManager.remove("isPremiumAccount");
        AppPrefManager.remove("free_trail_activations");
        AppPrefManager.remove("free_trail_activations_started");
    }
}
