// Stand-in for Kotlin's lazy { } under the obfuscated name the app calls; hands on to kotlin.LazyKt.
package i;

public final class f_2 {
    /** lazy(initializer), synchronized */
    public static <T> e_2<T> a(i.u.b.a<? extends T> initializer) {
        kotlin.Lazy<T> lazy = kotlin.LazyKt.lazy(initializer::a);
        // Returns a lambda over the Lazy rather than the Lazy itself, so toString does not show
        // the value the way Kotlin's Lazy does.
        return lazy::getValue;
    }
}
