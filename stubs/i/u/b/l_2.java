// Stand-in for Kotlin's Function1 under the obfuscated name the app implements.
package i.u.b;

/**
 * Does not extend kotlin.Function, unlike Kotlin's Function1.
 */
public interface l_2<P1, R> {
    /** invoke */
    R c(P1 p1);
}
