// Stand-in for Play services' OnSuccessListener under its obfuscated name.
package f.b.a.b.h;

public interface g_2<T> {
    /** onSuccess(result) */
    void d(T result);
}
