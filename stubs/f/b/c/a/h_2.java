// Stand-in for libphonenumber's PhoneNumberUtil under the obfuscated name the app calls; hands on to
// com.google.i18n.phonenumbers.PhoneNumberUtil.
package f.b.c.a;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public final class h_2 {
    /** MatchType */
    public enum b {
        NOT_A_NUMBER, NO_MATCH, SHORT_NSN_MATCH, NSN_MATCH, EXACT_MATCH
    }

    private static final h_2 INSTANCE = new h_2();
    private final PhoneNumberUtil util = PhoneNumberUtil.getInstance();

    /** getInstance() */
    public static h_2 k() {
        return INSTANCE;
    }

    /** isPossibleNumber(number, region) */
    public boolean B(CharSequence number, String regionCode) {
        return util.isPossibleNumber(number, regionCode);
    }

    /** isValidNumberForRegion(number, region) */
    public boolean E(m_2 number, String regionCode) {
        return util.isValidNumberForRegion(number, regionCode);
    }

    /** parse(number, defaultRegion) */
    public m_2 P(CharSequence number, String defaultRegion) throws g_2 {
        m_2 result = new m_2();
        try {
            util.parse(number, defaultRegion, result);
        } catch (NumberParseException e) {
            throw new g_2(e);
        }
        return result;
    }

    /** getRegionCodeForNumber(number) */
    public String s(m_2 number) {
        return util.getRegionCodeForNumber(number);
    }

    /** isNumberMatch(first, second) */
    public b y(CharSequence first, CharSequence second) {
        return b.valueOf(util.isNumberMatch(first, second).name());
    }
}
