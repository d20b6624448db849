package com.garnovia.utility;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;

import f.b.c.a.g_2;
import f.b.c.a.h_2;
import f.b.c.a.m_2;

public class PhoneNumberComparer {
    private h_2 phoneUtil;

    public PhoneNumberComparer() {
        this.phoneUtil = h_2.k();
    }

    /**
     * Both inputs are normalized first, so differently formatted forms of one number can still
     * compare equal.
     */
    public boolean areSameNumber(String number1, String number2) {
        String normalizedNumber1 = normalizeNumber(number1);
        String normalizedNumber2 = normalizeNumber(number2);

        boolean isTheSame = numbersMatch(normalizedNumber1, normalizedNumber2);
        Log.d("heeloTHERE", "number1 " + normalizedNumber1 + " number2 " + normalizedNumber2 +
                " isTheSame " + isTheSame);
        return isTheSame;
    }

    private String formatNumber(String number) {
        m_2 myNumber;
        String currentRegionCode;
        try {
            currentRegionCode = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
            myNumber = phoneUtil.P(currentRegionCode, "");
        } catch (g_2 e) {
            // we don't know user phone country code
            // in that case return the number stripped of formatting
            return stripNonDigits(number);
        }

        // Whenever a check below fails or throws, the number is returned with only digits and '+'
        // kept.
        String myRegionCode = phoneUtil.s(myNumber);
        Log.d("NumberFormat", "myRegionCode = " + myRegionCode);
        try {
            boolean possible = phoneUtil.B(number, myRegionCode);
            Log.d("NumberFormat", "isPossibleNumber = " + possible);
            if (possible) {
                m_2 numberProto = phoneUtil.P(number, myRegionCode);
                boolean validForRegion = phoneUtil.E(numberProto, myRegionCode);
                Log.d("NumberFormat", "isValidNumberForRegion = " + validForRegion);
                if (validForRegion) {
                    String countryCode = String.valueOf(numberProto.c());
                    String nationalNumber = String.valueOf(numberProto.f());
                    return (countryCode + nationalNumber);
                } else {
                    return stripNonDigits(number);
                }
            } else {
                return stripNonDigits(number);
            }
        } catch (g_2 e) {
            return stripNonDigits(number);
        }
    }

    private static boolean numbersMatch(String number1, String number2) {
        // Only NSN_MATCH and EXACT_MATCH count as the same number; any other result is treated as
        // different.
        h_2.b result = h_2.k().y(number1, number2);
        if (result ==  h_2.b.NSN_MATCH || result == h_2.b.EXACT_MATCH) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * First tries with an empty region; if that throws g_2, it falls back to formatNumber.
     */
    private String normalizeNumber(String number1) {
        String normalizedNumber;
        try {
            m_2 tempNumber = phoneUtil.P(number1, "");
            String countryCode = String.valueOf(tempNumber.c());
            String nationalNumber = String.valueOf(tempNumber.f());
            // c() and f() are joined with no separator, e.g. 44 and 2071234567 give
            // "442071234567".
            normalizedNumber = countryCode + nationalNumber;
            return normalizedNumber;
        } catch (g_2 e) {
            normalizedNumber = formatNumber(number1);
        }
        return normalizedNumber;
    }

    /**
     * Keeps digits and '+', e.g. "+1 (555) 010-2000" becomes "+15550102000".
     */
    public static String stripNonDigits(String contactNumber) {
        return contactNumber.replaceAll("[^0-9\\+]", "");
    }
}
