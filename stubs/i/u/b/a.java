// Stand-in for Kotlin's Function0 under the obfuscated name the app implements.
package i.u.b;

public interface a<R> {
    /** invoke */
    R a();
}
