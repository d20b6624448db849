// Stand-in for AndroidX FragmentTransaction, handing on to a framework
// android.app.FragmentTransaction; commit runs on the main looper as the framework's does.
package androidx.fragment.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction tx;

    FragmentTransaction(android.app.FragmentTransaction tx) {
        this.tx = tx;
    }

    public FragmentTransaction add(int containerId, Fragment fragment, String tag) {
        tx.add(containerId, fragment, tag);
        return this;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        tx.replace(containerId, fragment);
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        tx.hide(fragment);
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        tx.show(fragment);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        tx.addToBackStack(name);
        return this;
    }

    public int commit() {
        return tx.commit();
    }
}
