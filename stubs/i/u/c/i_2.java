// Stand-in for Kotlin's Intrinsics under the obfuscated name the app calls; hands on to
// kotlin.jvm.internal.Intrinsics.
package i.u.c;

import kotlin.jvm.internal.Intrinsics;

public final class i_2 {
    /** areEqual */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** checkNotNullExpressionValue */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter */
    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
