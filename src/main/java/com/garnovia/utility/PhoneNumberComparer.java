/*
 * Decides whether two phone number strings mean the same number using libphonenumber.
 * areSameNumber normalizes each string to country code plus national number digits, then counts
 * them as equal only on an exact or national-significant-number match. A number without its own
 * country code is read in the region of the signed-in Firebase user's own number. When that cannot
 * be done, the number is reduced to its digits and plus signs instead.
 */
package com.garnovia.utility;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.MatchType;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneNumberComparer {
    private PhoneNumberUtil phoneUtil;

    public PhoneNumberComparer() {
        this.phoneUtil = PhoneNumberUtil.getInstance();
    }

    public boolean areSameNumber(String number1, String number2) {
        String normalizedNumber1 = normalizeNumber(number1);
        String normalizedNumber2 = normalizeNumber(number2);

        boolean isTheSame = numbersMatch(normalizedNumber1, normalizedNumber2);
        Log.d("heeloTHERE", "number1 " + normalizedNumber1 + " number2 " + normalizedNumber2 +
                " isTheSame " + isTheSame);
        return isTheSame;
    }

    private String formatNumber(String number) {
        Phonenumber.PhoneNumber myNumber;
        String myPhoneNumber;
        try {
            // Parsing with an empty region works only if the user's own number carries its country
            // code. If it does not, the number falls through to digit stripping.
            myPhoneNumber = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
            myNumber = phoneUtil.parse(myPhoneNumber, "");
        } catch (NumberParseException e) {
            // we don't know user phone country code
            // in that case return the number stripped of formatting
            return stripNonDigits(number);
        }

        // The region code of the user's own number becomes the default region for reading the
        // contact's number.
        String myRegionCode = phoneUtil.getRegionCodeForNumber(myNumber);
        Log.d("NumberFormat", "myRegionCode = " + myRegionCode);
        try {
            boolean possible = phoneUtil.isPossibleNumber(number, myRegionCode);
            Log.d("NumberFormat", "isPossibleNumber = " + possible);
            if (possible) {
                Phonenumber.PhoneNumber numberProto = phoneUtil.parse(number, myRegionCode);
                boolean validForRegion = phoneUtil.isValidNumberForRegion(numberProto, myRegionCode);
                Log.d("NumberFormat", "isValidNumberForRegion = " + validForRegion);
                // Only numbers valid in the user's own region are rewritten as country code plus
                // national number. Others are stripped, so any leading trunk digits such as 0 stay
                // in the result.
                if (validForRegion) {
                    String countryCode = String.valueOf(numberProto.getCountryCode());
                    String nationalNumber = String.valueOf(numberProto.getNationalNumber());
                    return countryCode + nationalNumber;
                } else {
                    return stripNonDigits(number);
                }
            } else {
                return stripNonDigits(number);
            }
        } catch (NumberParseException e) {
            return stripNonDigits(number);
        }
    }

    /**
     * Short-number matches, no match and unparsable input all count as different numbers.
     */
    private static boolean numbersMatch(String number1, String number2) {
        MatchType result = PhoneNumberUtil.getInstance().isNumberMatch(number1, number2);
        if (result ==  MatchType.NSN_MATCH || result == MatchType.EXACT_MATCH) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * First tries with an empty region; if that throws NumberParseException, it falls back to
     * formatNumber.
     */
    private String normalizeNumber(String number) {
        String normalizedNumber;
        try {
            // With an empty region this parse succeeds only for numbers written with a leading
            // plus sign; local forms throw and go to formatNumber.
            Phonenumber.PhoneNumber parsedNumber = phoneUtil.parse(number, "");
            String countryCode = String.valueOf(parsedNumber.getCountryCode());
            String nationalNumber = String.valueOf(parsedNumber.getNationalNumber());
            // getCountryCode() and getNationalNumber() are joined with no separator, e.g. 44 and
            // 2071234567 give "442071234567".
            normalizedNumber = countryCode + nationalNumber;
            return normalizedNumber;
        } catch (NumberParseException e) {
            normalizedNumber = formatNumber(number);
        }
        return normalizedNumber;
    }

    /**
     * Keeps digits and plus signs, e.g. "(020) 7123-4567" becomes "02071234567" and "+1 555"
     * becomes "+1555".
     */
    public static String stripNonDigits(String contactNumber) {
        return contactNumber.replaceAll("[^0-9\\+]", "");
    }
}
