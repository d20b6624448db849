// Stand-in for AndroidX FragmentTransaction (w is its obfuscated name), handing on to a framework
// android.app.FragmentTransaction; commit runs on the main looper as the framework's does.
package androidx.fragment.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction tx;

    FragmentTransaction(android.app.FragmentTransaction tx) {
        this.tx = tx;
    }

    /** add(containerId, fragment, tag) */
    public FragmentTransaction b(int containerId, Fragment fragment, String tag) {
        tx.add(containerId, fragment, tag);
        return this;
    }

    /** replace(containerId, fragment) */
    public FragmentTransaction o(int containerId, Fragment fragment) {
        tx.replace(containerId, fragment);
        return this;
    }

    /** hide */
    public FragmentTransaction m(Fragment fragment) {
        tx.hide(fragment);
        return this;
    }

    /** show */
    public FragmentTransaction r(Fragment fragment) {
        tx.show(fragment);
        return this;
    }

    /** addToBackStack */
    public FragmentTransaction f(String name) {
        tx.addToBackStack(name);
        return this;
    }

    /** commit */
    public int g() {
        return tx.commit();
    }
}
