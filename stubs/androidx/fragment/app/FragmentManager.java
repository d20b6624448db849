// Stand-in for AndroidX FragmentManager (one instance per activity), handing on to the activity's
// framework android.app.FragmentManager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentManager {
    private final Activity activity;

    FragmentManager(Activity activity) {
        this.activity = activity;
    }

    android.app.FragmentManager framework() {
        return activity.getFragmentManager();
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(framework().beginTransaction());
    }

    public int getBackStackEntryCount() {
        return framework().getBackStackEntryCount();
    }

    public void popBackStack() {
        framework().popBackStack();
    }

    /** Flags 1 pops the named entry too. */
    public void popBackStack(String name, int flags) {
        framework().popBackStack(name, flags);
    }
}
