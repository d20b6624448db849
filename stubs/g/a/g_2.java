// Stand-in for RxJava 2's ObservableEmitter under the obfuscated name the app calls.
package g.a;

public interface g_2<T> {
    /** onComplete */
    void a();

    /** onNext */
    void d(T value);
}
