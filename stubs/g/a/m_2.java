// Stand-in for RxJava 2's SingleObserver under the obfuscated name the app implements.
package g.a;

public interface m_2<T> {
    /** onSubscribe */
    void b(g.a.o.b d);

    /** onError */
    void c(Throwable e);

    /** onSuccess */
    void d(T value);
}
