// Stand-in for Kotlin's FunctionReferenceImpl under the obfuscated name the app extends; g is the
// bound receiver.
package i.u.c;

public abstract class h_2 extends kotlin.jvm.internal.FunctionReferenceImpl {
    protected final Object g;

    protected h_2(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.g = receiver;
    }
}
