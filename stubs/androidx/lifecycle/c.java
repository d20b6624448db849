// Stand-in for AndroidX Lifecycle's ComputableLiveData under its obfuscated names (a compute,
// b getLiveData, c invalidate).
package androidx.lifecycle;

import java.util.concurrent.Executor;

public abstract class c<T> extends ComputableLiveData<T> {
    public c(Executor executor) {
        super(executor);
    }

    protected abstract T a();

    @Override
    protected T compute() {
        return a();
    }

    public LiveData<T> b() {
        return getLiveData();
    }

    public void c() {
        invalidate();
    }
}
