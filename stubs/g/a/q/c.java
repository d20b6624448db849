// Stand-in for RxJava 2's Consumer under the obfuscated name the app passes.
package g.a.q;

public interface c<T> {
    /** accept */
    void a(T value) throws Exception;
}
