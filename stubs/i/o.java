// Stand-in for Kotlin's Unit under the obfuscated name the app returns.
package i;

public final class o {
    /**
     * toString is Object's here, unlike Kotlin's Unit, which prints kotlin.Unit.
     */
    public static final o a = new o();

    private o() {
    }
}
