// Stand-in for AndroidX Lifecycle's LiveData (f is observe): a value set on the main thread and
// handed to each observer whose owner is at least STARTED; an observer goes when its owner is
// DESTROYED.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private final Map<Observer<? super T>, Binding> bindings = new HashMap<>();
    private int activeCount;
    private int version;
    private T value;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // A repeated observer is ignored even under another owner, where the library throws
        // IllegalArgumentException.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || bindings.containsKey(observer)) {
            return;
        }
        Binding binding = new Binding(owner, observer);
        bindings.put(observer, binding);
        owner.getLifecycle().addObserver(binding);
    }

    /** The owner's observers hear no more. */
    public void removeObservers(LifecycleOwner owner) {
        for (Binding binding : new ArrayList<>(bindings.values())) {
            if (binding.owner == owner) {
                owner.getLifecycle().removeObserver(binding);
                bindings.remove(binding.observer);
                activeCount -= binding.active ? 1 : 0;
            }
        }
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    /** Called when the first observer becomes active. */
    protected void onActive() {
    }

    protected void setValue(T value) {
        // No main-thread check, unlike the library's setValue.
        this.value = value;
        version++;
        for (Binding binding : new ArrayList<>(bindings.values())) {
            binding.deliver();
        }
    }

    protected void postValue(T value) {
        // Every posted value is set in turn; the library sets only the latest one posted before
        // the main thread runs.
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    private class Binding implements LifecycleEventObserver {
        private final LifecycleOwner owner;
        private final Observer<? super T> observer;
        private boolean active;
        private int seen;

        Binding(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.State state) {
            if (state == Lifecycle.State.DESTROYED) {
                source.getLifecycle().removeObserver(this);
                bindings.remove(observer);
            }
            boolean now = state.isAtLeast(Lifecycle.State.STARTED);
            if (now != active) {
                active = now;
                activeCount += now ? 1 : -1;
                if (now && activeCount == 1) {
                    onActive();
                }
                deliver();
            }
        }

        void deliver() {
            if (active && seen < version) {
                seen = version;
                observer.onChanged(value);
            }
        }
    }
}
