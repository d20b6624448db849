// Stand-in for Play services' Task under its obfuscated name; the one implementation is
// com.google.android.gms.tasks.Task, which extends this.
package f.b.a.b.h;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public abstract class k_2<T> {
    /** isSuccessful() */
    public abstract boolean u();

    /** getResult() */
    public abstract T q();

    /** getException() */
    public abstract Exception p();

    /** addOnCompleteListener(listener) */
    public abstract Task<T> d(OnCompleteListener<T> listener);

    /** addOnSuccessListener(listener) */
    public abstract Task<T> j(g_2<? super T> listener);

    /** addOnSuccessListener(activity, listener) */
    public abstract Task<T> i(Activity activity, g_2<? super T> listener);

    /** addOnFailureListener(listener) */
    public abstract Task<T> g(OnFailureListener listener);

    /** addOnFailureListener(activity, listener) */
    public abstract Task<T> f(Activity activity, OnFailureListener listener);
}
