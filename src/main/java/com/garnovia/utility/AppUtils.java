/*
 * Static helpers shared across the app. They cover escaping keys for the Realtime Database,
 * arithmetic and formatting on yyyy-MM-dd date strings, downloading an image as Base64, building a
 * device name, counting invite milestones, normalising phone numbers, and checking permissions and
 * email format. The isFirstTime methods are one-shot flags stored through AppPrefManager. None of
 * the methods keep state of their own.
 */
package com.garnovia.utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.garnovia.database.AppPrefManager;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
    /**
     * Realtime Database keys cannot contain '.', so "com.example.app" becomes "com,example,app";
     * every reader and writer of package keys has to apply the same mapping.
     */
    public static String toDbKey(String key) {
        return key.replace(".", ",");
    }

    /**
     * Calendar clamps the day, so a day-31 start plus one month lands on the last day of a shorter
     * month; unparseable input throws ParseException to the caller.
     */
    public static String addMonths(String date, int monthToAdd) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        Date dt = sdf.parse(date);
        Calendar c = Calendar.getInstance();
        c.setTime(dt);
        c.add(Calendar.MONTH, monthToAdd);
        return sdf.format(c.getTime());
    }

    /**
     * Null or empty input gives ""; only the first character changes, and the rest keeps its case.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    /**
     * Returns true only when the given date comes strictly after today; the same day or an earlier
     * one gives false.
     */
    public static boolean isBeforeToday(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        //convert to Date objects
        Date date1 = sdf.parse(todayDate());
        Date date2 = sdf.parse(date);

        return date1.before(date2);
    }

    /**
     * Blocks on network I/O, so callers must run it off the main thread; any failure, including a
     * bad URL, returns null instead of throwing.
     */
    public static String fetchImageAsBase64(String url) {
        try {

            // Tags sockets opened by this thread so TrafficStats can attribute the traffic.
            TrafficStats.setThreadStatsTag(5);
            try (InputStream is = new URL(url).openConnection().getInputStream()) {

                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int n = 0;
                while (-1 != (n = is.read(buf, 0, buf.length)))
                    out.write(buf, 0, n);

                out.flush();
                // Base64.DEFAULT inserts line breaks into long output, so the string is
                // multi-line.
                return Base64.encodeToString(out.toByteArray(),Base64.DEFAULT);
            }

        } catch (Exception ex) {
            Log.d("TAGgetByteArray", "Error " + ex.toString());
            return null;
        }
    }

    /**
     * Counts days from the later of startDate and today up to endDate, so a trial that has already
     * started counts from today; an endDate before that point gives a negative number.
     */
    public static String daysLeft(String startDate, String endDate) {
        Date date1 = null, date2 = null, currentDate = null;
        int date1Year, date1Month, date1Day, date2Year, date2Month, date2Day;
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        try {
            date1 = simpleDate.parse(startDate);
            date2 = simpleDate.parse(endDate);
            // Formatting and then re-parsing drops the time of day, leaving today's local
            // midnight.
            currentDate = simpleDate.parse(simpleDate.format(new Date()));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        Calendar cal1 = Calendar.getInstance();
        if (date1.after(currentDate)) {
            cal1.setTime(date1);
            date1Year = cal1.get(Calendar.YEAR);
            date1Month = cal1.get(Calendar.MONTH);
            date1Day = cal1.get(Calendar.DAY_OF_MONTH);
        } else {
            cal1.setTime(currentDate);
            date1Year = cal1.get(Calendar.YEAR);
            date1Month = cal1.get(Calendar.MONTH);
            date1Day = cal1.get(Calendar.DAY_OF_MONTH);
        }


        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        date2Year = cal2.get(Calendar.YEAR);
        date2Month = cal2.get(Calendar.MONTH);
        date2Day = cal2.get(Calendar.DAY_OF_MONTH);

        Calendar today = Calendar.getInstance();
        Calendar eventDate = Calendar.getInstance();

        // clear() zeroes every field, including the time, so both calendars sit exactly at local
        // midnight before being compared.
        today.clear();
        today.set(date1Year, date1Month, date1Day);
        eventDate.clear();
        eventDate.set(date2Year, date2Month, date2Day);

        long milis1 = today.getTimeInMillis();
        long milis2 = eventDate.getTimeInMillis();

        long diff = milis2 - milis1;

        // Across a clock change a span can be 23 or 25 hours; 23 hours is 0.958 days, which rounds
        // to 1.
        float diffDays = diff / (24 * 60 * 60 * 1000f);
        return Math.round(diffDays) + " Days Left";

    }

    /**
     * Uses the device's local time zone, so around midnight the result can differ from
     * daysBetween, which works in UTC.
     */
    public static String todayDate() {

        try {
            // Create a date formatter
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
            // Get current date time
            Date currentTime = new Date();
            // Format date time into string
            return dateFormat.format(currentTime);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String nowDateTime() {

        try {
            // Create a date formatter
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
            // Get current date time
            Date currentTime = new Date();
            // Format date time into string
            return dateFormat.format(currentTime);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Unparseable input is logged and gives 0, indistinguishable from equal dates; a second date
     * before the first gives a negative count.
     */
    public static long daysBetween(String firstDateString, String secondDateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        // Whole days: in UTC no day is 23 or 25 hours long, as local days are at clock changes.
        sdf.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        long diffIn = 0;
        try {
            Date firstDate = sdf.parse(firstDateString);
            Date secondDate = sdf.parse(secondDateString);
            diffIn = diffInUnit(firstDate, secondDate, TimeUnit.DAYS);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return diffIn;
    }

    /**
     * startsWith is case-sensitive, so the manufacturer is prepended unless the model begins with
     * exactly the same spelling.
     */
    public static String deviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Counts the multiples of 5 in 0..num and subtracts the one for 0: num 12 hits 0, 5 and 10,
     * which gives 2. A negative num skips the loop and returns -1.
     */
    public static int countFives(int num) {
        int count = -1;
        for (int i = 0; i <= num; i++) {
            if (i % 5 == 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Keeps digits and '+', drops any '+' with characters on both sides, then strips one leading
     * "00" or '+'. So "00 12 345" becomes "12345", and "+44+7" becomes "+447" and then "447".
     */
    public static String normalizePhone(String originalPhone) {
        return originalPhone
                .replaceAll("[^0-9\\+]", "")       //only numbers and +
                .replaceAll("(?<=.)\\++(?=.)", "") //remove all invalid +
                .replaceAll("(^0{2}|^\\+)(.+)", "$2");   //remove prefix 00 or +
    }

    private static long diffInUnit(Date startDate, Date endDate, TimeUnit unit) {
        long diffInMS = endDate.getTime() - startDate.getTime();
        // TimeUnit.convert truncates toward zero, so 47 hours counts as one day.
        return unit.convert(diffInMS, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns true below API 23, where permissions are granted at install, and also when context
     * or permissions is null; otherwise it stops at the first permission that is not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isValidEmail(String email) {

        // Needs a dot-separated domain ending in 2 to 4 letters; CASE_INSENSITIVE lets the [A-Z]
        // class match lowercase too.
        String EMAIL_REGEX = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern pattern = Pattern.compile(EMAIL_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Reading the flag also consumes it: the first call ever returns true and stores false, and
     * every later call returns false. The methods below work the same way, each with its own key.
     */
    public static Boolean isFirstTimeAppSetPage() {
        boolean current = AppPrefManager.getBooleanPref("first_time_open_appset_page", true);
        if (current) {
            AppPrefManager.putBooleanPref("first_time_open_appset_page", false);
        }
        return current;
    }

    public static Boolean isFirstTimeContactPage() {
        boolean current = AppPrefManager.getBooleanPref("first_time_open_contact_page", true);
        if (current) {
            AppPrefManager.putBooleanPref("first_time_open_contact_page", false);
        }
        return current;
    }

    public static Boolean isFirstTimeLogin() {
        boolean current = AppPrefManager.getBooleanPref("first_time_open_login", true);
        if (current) {
            AppPrefManager.putBooleanPref("first_time_open_login", false);
        }
        return current;
    }

    public static Boolean isFirstTimeMainPage() {
        boolean current = AppPrefManager.getBooleanPref("first_time_open_main_page", true);
        if (current) {
            AppPrefManager.putBooleanPref("first_time_open_main_page", false);
        }
        return current;
    }

    public static Boolean isFirstTimeProfile() {
        boolean current = AppPrefManager.getBooleanPref("first_time_open_profile", true);
        if (current) {
            AppPrefManager.putBooleanPref("first_time_open_profile", false);
        }
        return current;
    }

    public static Boolean isFirstTimeSettings() {
        boolean current = AppPrefManager.getBooleanPref("first_time_open_settings", true);
        if (current) {
            AppPrefManager.putBooleanPref("first_time_open_settings", false);
        }
        return current;
    }

    /**
     * Any exception from the comparison is treated as a mismatch.
     */
    public static boolean checkCredentials(String value, String dbValue) {
        try {
            PhoneNumberComparer comparer = new PhoneNumberComparer();
            return comparer.areSameNumber(value, dbValue);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Also correct for negative input, because an odd negative gives remainder -1, not 0.
     */
    public static boolean isEven(int num) {
        return (num % 2 == 0);
    }
}
