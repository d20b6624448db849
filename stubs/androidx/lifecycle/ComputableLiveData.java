// Stand-in for AndroidX Lifecycle's ComputableLiveData: a LiveData whose value is computed on an
// executor when it first gets an active observer, and again after each invalidate() while observed
// (or at its next activation).
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ComputableLiveData<T> {
    private final Executor executor;
    private final AtomicBoolean invalid = new AtomicBoolean(true);
    private final LiveData<T> liveData = new LiveData<T>() {
        @Override
        protected void onActive() {
            executor.execute(ComputableLiveData.this::refresh);
        }
    };

    public ComputableLiveData(Executor executor) {
        this.executor = executor;
    }

    public LiveData<T> getLiveData() {
        return liveData;
    }

    public void invalidate() {
        invalid.set(true);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (liveData.hasActiveObservers()) {
                executor.execute(this::refresh);
            }
        });
    }

    protected abstract T compute();

    /** Computes only when stale; serialised so values are posted in the order computed. */
    private synchronized void refresh() {
        // One compute per run; an invalidate during it relies on its own posted run, where the
        // library's refresh loops.
        if (invalid.getAndSet(false)) {
            liveData.postValue(compute());
        }
    }
}
