// Stand-in for AndroidX Lifecycle's LifecycleOwner: activities and fragments own a lifecycle that
// LiveData observers follow.
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
