// Stand-in for Kotlin's collection helpers under the obfuscated name the app calls; hands on to
// kotlin.collections.CollectionsKt.
package i.p;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class g_2 {
    /** listOf(element) */
    public static <T> List<T> a(T element) {
        return CollectionsKt.listOf(element);
    }

    /** emptyList() */
    public static <T> List<T> b() {
        return CollectionsKt.emptyList();
    }

    /** first() */
    public static <T> T h(List<? extends T> list) {
        return CollectionsKt.first(list);
    }
}
