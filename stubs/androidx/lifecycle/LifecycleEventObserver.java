// Stand-in for AndroidX Lifecycle's LifecycleEventObserver, reduced to the state change.
package androidx.lifecycle;

public interface LifecycleEventObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.State state);
}
