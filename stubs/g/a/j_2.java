// Stand-in for RxJava 2's Observer under the obfuscated name the app implements.
package g.a;

public interface j_2<T> {
    /** onComplete */
    void a();

    /** onSubscribe */
    void b(g.a.o.b d);

    /** onError */
    void c(Throwable e);

    /** onNext */
    void d(T value);
}
