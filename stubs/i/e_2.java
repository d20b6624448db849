// Stand-in for Kotlin's Lazy under the obfuscated name the app holds.
package i;

/**
 * Declares only getValue, unlike Kotlin's Lazy, which also has isInitialized.
 */
public interface e_2<T> {
    T getValue();
}
