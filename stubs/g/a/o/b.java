// Stand-in for RxJava 2's Disposable under the obfuscated name the app receives.
package g.a.o;

public interface b {
    /** dispose */
    void c();
}
