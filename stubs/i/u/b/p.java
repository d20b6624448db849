// Stand-in for Kotlin's Function2 under the obfuscated name the app implements.
package i.u.b;

/**
 * Does not extend kotlin.Function, unlike Kotlin's Function2.
 */
public interface p<P1, P2, R> {
    /** invoke */
    R b(P1 p1, P2 p2);
}
