// Stand-in for libphonenumber's PhoneNumber under the obfuscated name the app reads.
package f.b.c.a;

import com.google.i18n.phonenumbers.Phonenumber;

public final class m_2 extends Phonenumber.PhoneNumber {
    /** getCountryCode() */
    public int c() {
        return getCountryCode();
    }

    /** getNationalNumber() */
    public long f() {
        return getNationalNumber();
    }
}
