// Stand-in for Kotlin's Lambda base class under the obfuscated name the app extends.
package i.u.c;

public abstract class j_2 extends kotlin.jvm.internal.Lambda<Object> {
    protected j_2(int arity) {
        super(arity);
    }
}
