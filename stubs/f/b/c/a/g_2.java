// Stand-in for libphonenumber's NumberParseException under the obfuscated name the app catches.
package f.b.c.a;

public final class g_2 extends Exception {
    g_2(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
