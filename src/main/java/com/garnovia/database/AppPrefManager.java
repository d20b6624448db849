/*
 * Keeps the signed-in account and its premium and free trail flags in one SharedPreferences file,
 * with static typed get, put and remove helpers over it. init must run once with a Context before
 * any other call, because every accessor goes through the shared static prefs field. saveUser
 * stores the User as JSON under current_account and then recomputes the free trail flag from that
 * user, and getUser parses the same JSON back. isPremiumOrFreeTrail combines the two stored flags,
 * and clearAccount deletes the account keys one by one.
 */
package com.garnovia.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.garnovia.model.User;
import com.garnovia.utility.AppUtils;

import java.text.ParseException;

import com.google.gson.Gson;

public class AppPrefManager {
    /**
     * Null until init runs and shared by every method, so any read or write before init throws
     * NullPointerException.
     */
    private static SharedPreferences prefs;

    // Stores the free trail flag computed from the user's start date plus the trail months
    private static void updateFreeTrailStatus(User user) {
        // An empty start date skips the update and leaves whatever flag was stored before.
        if (!user.FreeTrailStartDate.isEmpty()) {
            try {
                String dateAfterAddedMonths = AppUtils.addMonths(user.FreeTrailStartDate, user.FreeTrailMonths);
                // isPassed is true when the start date moved forward by FreeTrailMonths lies
                // before today; with FreeTrailMonths 3, the date three months after the start is
                // the one compared.
                boolean isPassed = AppUtils.isBeforeToday(dateAfterAddedMonths);
                Log.d("appPrefManager", "dateAfterAddedMonths " + dateAfterAddedMonths + " CurrentDate " + AppUtils.todayDate() + " isPassed today " + isPassed);
                setFreeTrailActivated(isPassed);
            } catch (ParseException e) {
                // A date that cannot be parsed is only logged, so the stored flag keeps its
                // previous value.
                Log.d("appPrefManager", "Exception " + e);
            }
        }
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Only these account keys are removed; free_trail_activations, free_trail_activations_started
     * and isPremiumAccount stay in the file.
     */
    public static void clearAccount() {
        remove("email");
        remove("password");
        remove("issigin");
        remove("userName");
        remove("phonnumber");
        remove("accountdate");
        remove("current_account");
        remove("isDataBeenChanged");
        remove("iscontactbeenchanged");
        remove("isspecialist");
        remove("ACCOUNTSTATUS");
    }

    public static User getUser() {
        // With no saved account the null default reaches Gson, which returns null for null input.
        return new Gson().fromJson(getStringPref("current_account", null), User.class);
    }

    public static String getFreeTrailEndDate() {
        User user = getUser();
        try {
            // Counts from today to the start date plus FreeTrailMonths; any ParseException gives
            // an empty string.
            return AppUtils.daysLeft(AppUtils.todayDate(), AppUtils.addMonths(user.FreeTrailStartDate, user.FreeTrailMonths));
        } catch (ParseException e) {
            return "";
        }
    }

    public static void init(Context context) {
        if (prefs == null) {
            // Mode 0 is Context.MODE_PRIVATE and the file is named after the package; later calls
            // with other contexts keep the first instance.
            prefs = context.getSharedPreferences(context.getPackageName(), 0);
        }
    }

    public static Boolean isFreeTrailActivated() {
        return getBooleanPref("free_trail_activations", false);
    }

    public static Boolean isPremiumOrFreeTrail() {
        // A premium account returns true without reading the trial flag.
        if (isPremiumAccount()) {
            return Boolean.TRUE;
        }
        return isFreeTrailActivated();
    }

    public static Boolean isPremiumAccount() {
        return getBooleanPref("isPremiumAccount", false);
    }

    public static Integer getIntPref(String key, int defvalue) {
        return prefs.getInt(key, defvalue);
    }

    public static String getStringPref(String key, String defvalue) {
        return prefs.getString(key, defvalue);
    }

    public static boolean getBooleanPref(String key, boolean defvalue) {
        return prefs.getBoolean(key, defvalue);
    }

    public static void saveUser(User user) {
        putStringPref("current_account", new Gson().toJson(user));
        // The JSON is written before the trial check, so the user is saved even when its dates
        // fail to parse.
        updateFreeTrailStatus(user);
    }

    private static void setFreeTrailActivated(boolean trailActivations) {
        // The started marker is set only on a change from false to true and is not reset by this
        // method, so it stays true after the trial flag later turns false.
        if (trailActivations && isFreeTrailActivated().booleanValue() != trailActivations) {
            putBooleanPref("free_trail_activations_started", true);
        }
        putBooleanPref("free_trail_activations", trailActivations);
    }

    public static void setPremiumAccount(Boolean premiumAccount) {
        putBooleanPref("isPremiumAccount", premiumAccount);
    }

    public static void putIntPref(String key, Integer value) {
        // apply writes to disk in the background, while the new value is visible to readers at
        // once.
        prefs.edit().putInt(key, value).apply();
    }

    public static void putStringPref(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putBooleanPref(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
