// Stand-in for RxJava 2's ObservableOnSubscribe under the obfuscated name the app implements.
package g.a;

public interface h_2<T> {
    /** subscribe */
    void a(g_2<T> emitter);
}
