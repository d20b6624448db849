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

    /** beginTransaction */
    public w l() {
        return new w(framework().beginTransaction());
    }

    /** getBackStackEntryCount */
    public int l0() {
        return framework().getBackStackEntryCount();
    }

    /** popBackStack */
    public void U0() {
        framework().popBackStack();
    }

    /** popBackStack(name, flags); flags 1 pops the named entry too */
    public void X0(String name, int flags) {
        framework().popBackStack(name, flags);
    }
}
